/*
 * Intercepts every execution of a TUriParse.getFileWithUri method and returns UriUtils.uri2File
 * for its first argument instead. The original body never runs because proceed is not called, and
 * two BuglyLog error lines are written first.
 */
package com.app.miaoaiwan.util;

import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;
import com.tencent.bugly.crashreport.BuglyLog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AspectUtil {

    // Replaces TUriParse.getFileWithUri with UriUtils.uri2File on the same Uri
    @Around("execution(* *..TUriParse.getFileWithUri(..))")
    public Object testLog(ProceedingJoinPoint pjp) throws Throwable {

        BuglyLog.e("HbcsEvent", "URI1:" );

        Object[] args = pjp.getArgs();

        BuglyLog.e("HbcsEvent", "URI2:" + ((Uri)args[0]).toString() );

        // Assumes the first argument is a Uri; any other type throws ClassCastException.
        return UriUtils.uri2File((Uri)args[0]);

    }

    /**
     * Builds a fresh aspect on each call, so the class keeps no state between intercepted calls.
     */
    public static AspectUtil aspectOf() {
        return new AspectUtil();
    }
}

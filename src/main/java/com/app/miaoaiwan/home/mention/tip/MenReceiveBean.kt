/*
 * Declares a class that has no properties, methods or constructor parameters.
 */
package com.app.miaoaiwan.home.mention.tip

class MenReceiveBean {

}

package cn.woochen.common_config.util

import java.math.BigDecimal
import java.math.RoundingMode

object StringUtil {
    /** A number text cut down (never rounded up) to [scale] decimals, e.g. ("12.345", 2) -> "12.34"; not a number counts as 0. */
    fun toDouble(value: String?, scale: Int): String =
        (value?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(scale, RoundingMode.DOWN).toPlainString()
}

/*
 * Does money arithmetic in BigDecimal so decimal amounts add and multiply without binary rounding;
 * the String methods parse exact text, the double ones go through BigDecimal.valueOf. Results go
 * back to double, or to plain text for mul3 and div3, which fix the scale with half-up rounding.
 */
package com.ixdano.separationsystem.utils;

import java.math.BigDecimal;

/**
 * 精确的加减乘除 (BigDecimal), 金额用
 */
public class MathUtil {
    //默认除法精度
    private static final int DEF_DIV_SCALE = 10;

    //加
    public static double add(String v1, String v2) {
        // Text that is not a number throws NumberFormatException, and null throws
        // NullPointerException.
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    //减
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    //乘
    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    //除, 保留10位小数
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    //除, scale位小数, 四舍五入
    public static double div(double v1, double v2, int scale) {
        // A zero divisor throws ArithmeticException; for example div(1, 3, 2) gives 0.33.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //乘, 结果保留scale位小数, 例如 mul3("0.10","99.00",2) = "9.90"
    public static String mul3(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    //除, 结果保留scale位小数, 例如 div3("10","100",2) = "0.10"
    public static String div3(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

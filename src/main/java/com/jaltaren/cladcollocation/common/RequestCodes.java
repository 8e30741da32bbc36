/*
 * Integer constants each named after its own value, giving every caller one distinct number with
 * which to tell a started request apart from the others. As compile-time constants their values
 * are copied into the code that uses them, so changing a value here means recompiling that code
 * too. Every value is unique, so adding one means choosing a number that is not already used.
 */
package com.jaltaren.cladcollocation.common;

public class RequestCodes {
    public static final int requestCode101 = 101;
    public static final int requestCode102 = 102;
    public static final int requestCode103 = 103;
    public static final int requestCode104 = 104;
    public static final int requestCode1001 = 1001;
    public static final int requestCode1002 = 1002;
    public static final int requestCode1003 = 1003;
    public static final int requestCode1004 = 1004;
    public static final int requestCode1005 = 1005;
    public static final int requestCode1006 = 1006;
    public static final int requestCode1007 = 1007;
    public static final int requestCode1008 = 1008;
    public static final int requestCode1101 = 1101;
    public static final int requestCode1102 = 1102;
    public static final int requestCode1103 = 1103;
    public static final int requestCode1104 = 1104;
    public static final int requestCode1301 = 1301;
    public static final int requestCode1302 = 1302;
    public static final int requestCode2001 = 2001;
    public static final int requestCode2002 = 2002;
    public static final int requestCode2003 = 2003;
    public static final int requestCode2004 = 2004;
    public static final int requestCode2005 = 2005;
    public static final int requestCode3001 = 3001;
    public static final int requestCode3002 = 3002;
}

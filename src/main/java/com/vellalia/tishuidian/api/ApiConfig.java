/*
 * Holds server endpoints as constants: each URL joins the wzs base with a script path, alongside a
 * page size of 20.
 */
package com.vellalia.tishuidian.api;

/**
 * 接口地址配置
 */
public class ApiConfig {

    public static final String wz = "http://www.appsite.example";

    /**
     * The system property "wzs" points the app at another server, such as the stand-in in stubs/.
     */
    public static final String wzs = System.getProperty("wzs", "https://www.appsite.example");

    /**
     * Because wzs is read when the class initializes, the property must be set before ApiConfig is
     * first used; with wzs set to a local base, PDF becomes that base plus /ap/pdf.php.
     */
    public static final String PDF = wzs + "/ap/pdf.php";

    public static final String PDFA = wzs + "/ap/pdfa.php";
    public static final String Play = wzs + "/alplay/aop/test/TivsPlay.php";
    public static final String Usa = wzs + "/ap/usa.php";
    public static final String Zx = wzs + "/ap/zx.php";
    public static final String Reg = wzs + "/ap/tireg.php";
    public static final String Login = wzs + "/ap/tilgs.php";
    public static final String Email = wzs + "/ap/bemail.php";

    public static final String Uo = wzs + "/ap/uo.php";

    public static final int pagesize = 20;


}

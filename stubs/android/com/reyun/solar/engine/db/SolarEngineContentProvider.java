// Stand-in for com.reyun.solar.engine.db.SolarEngineContentProvider of the Reyun SolarEngine SDK (not
// served; the copy reads its obfuscated static members): the authority and the content URIs through which
// the SDK shares its settings between processes. aasdds(packageName) sets them up and sgsdfgs tells whether
// that has happened.
package com.reyun.solar.engine.db;

public final class SolarEngineContentProvider {
    public static boolean sgsdfgs;
    /** Authority of the provider. */
    public static String kkkkkkk;
    /** Settings store URIs: put string, boolean, int, long; get string, boolean, long, int. */
    public static String eeee, tttt, awrqw2r, wwqw, eeeee, wewedas, xxxxxxxx, qfwvgwr;
    /** Data store URIs: get boolean, put string, put long, put boolean, get long, remove, get string. */
    public static String qewefdsf, qwe3r13, adasdsadasd, ttt, ssssa, wqerewrqewr, q3r131gv;

    public static synchronized void aasdds(String packageName) {
        kkkkkkk = packageName + ".solarengine.provider";
        String base = "content://" + kkkkkkk + "/";
        eeee = base + "settings/string/put";
        tttt = base + "settings/boolean/put";
        awrqw2r = base + "settings/int/put";
        wwqw = base + "settings/long/put";
        eeeee = base + "settings/string/get";
        wewedas = base + "settings/boolean/get";
        xxxxxxxx = base + "settings/long/get";
        qfwvgwr = base + "settings/int/get";
        qewefdsf = base + "data/boolean/get";
        qwe3r13 = base + "data/string/put";
        adasdsadasd = base + "data/long/put";
        ttt = base + "data/boolean/put";
        ssssa = base + "data/long/get";
        wqerewrqewr = base + "data/remove";
        q3r131gv = base + "data/string/get";
        sgsdfgs = true;
    }
}

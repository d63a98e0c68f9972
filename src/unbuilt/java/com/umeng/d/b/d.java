/*
 * Checks at runtime that a fixed list of class names can be loaded, and returns whether they
 * could. checkComponents first asks com.umeng.d.b.isEnabled() and returns true at once when it is
 * false. Otherwise it calls com.umeng.d.h.c.b.init with the context. It then walks
 * componentClassNames in order, loading each name that has no '$' with Class.forName and logging
 * it through i.i. The walk stops at the first name that fails, which is passed to f.log and logged
 * with a '*' prefix; the outcome is then logged, passed to f.report with a fixed message, and
 * returned.
 */
package com.umeng.d.b;

import android.content.Context;
import android.text.TextUtils;

/**
 * 运行时基础组件库完整性检测
 */
public class d {
    /**
     * Binary class names in the order they are checked. A name containing '$' is the binary name
     * of a nested or anonymous class and is never loaded here, so an entry like
     * "com.umeng.a.g$1$1" only takes up a slot; its enclosing "com.umeng.a.g" must appear as its
     * own entry to be checked. The order decides which absent class gets reported, because the
     * loop stops at the first failure. The array is static, package-visible and not final, so code
     * in this package can replace it or its entries before checkComponents runs.
     */
    static String[] componentClassNames = new String[]{"com.umeng.a.f", "com.umeng.a.a", "com.umeng.a.g$1$1",
        "com.umeng.a.g$1$2", "com.umeng.a.g$1", "com.umeng.a.g$a", "com.umeng.a.g", "com.umeng.a.h", "com.umeng.a.b$1",
        "com.umeng.a.b$a", "com.umeng.a.b", "com.umeng.a.a.b", "com.umeng.a.a.c", "com.umeng.a.a.d", "com.umeng.a.a.e",
        "com.umeng.a.a.a", "com.umeng.a.c$1", "com.umeng.a.c$2", "com.umeng.a.c$3", "com.umeng.a.c$4", "com.umeng.a.c",
        "com.umeng.a.d$a", "com.umeng.a.d$b", "com.umeng.a.d", "com.umeng.a.b.a", "com.umeng.a.b.b", "com.umeng.a.b.c",
        "com.umeng.a.b.d", "com.umeng.a.b.e", "com.umeng.a.b.f", "com.umeng.a.b.g", "com.umeng.analytics.pro.ag$1",
        "com.umeng.a.b.h", "com.umeng.a.b.i", "com.umeng.a.b.j", "com.umeng.a.b.k", "com.umeng.a.b.l", "com.umeng.a.b.m",
        "com.umeng.a.b.n", "com.umeng.analytics.pro.an$1$1", "com.umeng.analytics.pro.an$1", "com.umeng.a.b.o",
        "com.umeng.a.b.p", "com.umeng.a.b.q", "com.umeng.a.b.r", "com.umeng.a.b.s", "com.umeng.analytics.pro.as$1",
        "com.umeng.analytics.pro.as$a", "com.umeng.analytics.pro.as$b", "com.umeng.a.b.t", "com.umeng.a.b.u",
        "com.umeng.a.b.v", "com.umeng.a.b.w", "com.umeng.a.b.x", "com.umeng.a.b.y", "com.umeng.a.b.z",
        "com.umeng.analytics.pro.az$1", "com.umeng.analytics.pro.az$a", "com.umeng.analytics.pro.az$b",
        "com.umeng.analytics.pro.az$c", "com.umeng.analytics.pro.az$d", "com.umeng.analytics.pro.az$e", "com.umeng.a.b.aa",
        "com.umeng.a.b.ab", "com.umeng.a.b.ac", "com.umeng.a.b.ad", "com.umeng.a.b.ae", "com.umeng.a.b.af",
        "com.umeng.a.b.ag", "com.umeng.a.b.ah", "com.umeng.a.b.ai", "com.umeng.analytics.pro.bh$1",
        "com.umeng.analytics.pro.bh$a", "com.umeng.a.b.aj", "com.umeng.a.b.ak", "com.umeng.a.b.al", "com.umeng.a.b.am",
        "com.umeng.a.b.an", "com.umeng.a.b.ao", "com.umeng.a.b.ap", "com.umeng.a.b.aq", "com.umeng.a.b.ar",
        "com.umeng.analytics.pro.bq$1", "com.umeng.analytics.pro.bq$a", "com.umeng.analytics.pro.bq$b",
        "com.umeng.analytics.pro.bq$c", "com.umeng.analytics.pro.bq$d", "com.umeng.a.b.as", "com.umeng.a.b.at",
        "com.umeng.a.b.au", "com.umeng.a.b.av", "com.umeng.a.b.aw", "com.umeng.a.b.ax", "com.umeng.a.b.ay",
        "com.umeng.a.b.az", "com.umeng.analytics.pro.by$a", "com.umeng.a.b.ba", "com.umeng.analytics.pro.bz$a",
        "com.umeng.analytics.pro.bz$b", "com.umeng.a.b.bb", "com.umeng.analytics.pro.c$a$a", "com.umeng.analytics.pro.c$a$b",
        "com.umeng.analytics.pro.c$a", "com.umeng.analytics.pro.c$b$a", "com.umeng.analytics.pro.c$b$b",
        "com.umeng.analytics.pro.c$b", "com.umeng.analytics.pro.c$c$a", "com.umeng.analytics.pro.c$c$b",
        "com.umeng.analytics.pro.c$c", "com.umeng.analytics.pro.c$d$a", "com.umeng.analytics.pro.c$d$b",
        "com.umeng.analytics.pro.c$d", "com.umeng.a.b.bc", "com.umeng.a.b.bd", "com.umeng.a.b.be", "com.umeng.a.b.bf",
        "com.umeng.a.b.bg", "com.umeng.a.b.bh", "com.umeng.a.b.bi", "com.umeng.a.b.bj", "com.umeng.a.b.bk",
        "com.umeng.a.b.bl", "com.umeng.a.b.bm", "com.umeng.a.b.bn", "com.umeng.analytics.pro.cl$a", "com.umeng.a.b.bo",
        "com.umeng.a.b.bp", "com.umeng.a.b.bq", "com.umeng.a.b.br", "com.umeng.a.b.bs", "com.umeng.a.b.bt",
        "com.umeng.a.b.bu", "com.umeng.a.b.bv", "com.umeng.a.b.bw", "com.umeng.a.b.bx", "com.umeng.a.b.by",
        "com.umeng.analytics.pro.d$1", "com.umeng.a.b.cb$a", "com.umeng.a.b.cb", "com.umeng.a.b.cc$1", "com.umeng.a.b.cc$a",
        "com.umeng.a.b.cc", "com.umeng.a.b.cd", "com.umeng.analytics.pro.g$1", "com.umeng.analytics.pro.g$a",
        "com.umeng.analytics.pro.g$b", "com.umeng.a.b.ce", "com.umeng.a.b.cf", "com.umeng.a.b.cg", "com.umeng.analytics.pro.j$1",
        "com.umeng.analytics.pro.j$a", "com.umeng.a.b.ch", "com.umeng.a.b.ci$a", "com.umeng.a.b.ci", "com.umeng.a.b.cj",
        "com.umeng.analytics.pro.m$1", "com.umeng.analytics.pro.m$a", "com.umeng.analytics.pro.m$b",
        "com.umeng.analytics.pro.m$c", "com.umeng.analytics.pro.m$d", "com.umeng.a.b.ck", "com.umeng.a.b.cl",
        "com.umeng.a.b.cm", "com.umeng.analytics.pro.p$1", "com.umeng.analytics.pro.p$a", "com.umeng.a.b.cn",
        "com.umeng.a.b.co$1", "com.umeng.a.b.co$a", "com.umeng.a.b.co", "com.umeng.a.b.cp", "com.umeng.analytics.pro.s$1",
        "com.umeng.analytics.pro.s$a", "com.umeng.a.b.cq", "com.umeng.a.b.cr", "com.umeng.a.b.cs", "com.umeng.a.b.ct",
        "com.umeng.analytics.pro.w$a", "com.umeng.a.b.cu", "com.umeng.analytics.pro.x$a$a", "com.umeng.analytics.pro.x$a$b",
        "com.umeng.a.b.cv$a", "com.umeng.a.b.cv", "com.umeng.analytics.pro.y$1", "com.umeng.a.b.cw$a", "com.umeng.a.b.cw",
        "com.umeng.a.b.cx$1", "com.umeng.a.b.cx$a", "com.umeng.a.b.cx", "com.umeng.a.c.d$a", "com.umeng.a.c.d",
        "com.umeng.a.c.e", "com.umeng.a.c.f$a", "com.umeng.a.c.f", "com.umeng.a.c.a$1", "com.umeng.a.c.a$a",
        "com.umeng.a.c.a", "com.umeng.a.c.b$1", "com.umeng.a.c.b$a", "com.umeng.a.c.b$b", "com.umeng.a.c.b",
        "com.umeng.a.c.c$1", "com.umeng.a.c.c$c", "com.umeng.a.c.c$a", "com.umeng.a.c.c$b", "com.umeng.a.c.c",
        "com.umeng.a.e", "com.umeng.a.d.b", "com.umeng.a.d.a$1", "com.umeng.a.d.a$a", "com.umeng.a.d.a", "com.umeng.b.a.a",
        "com.umeng.b.a$1", "com.umeng.b.a$a", "com.umeng.b.a", "com.umeng.b.b$1", "com.umeng.b.b$a", "com.umeng.b.b",
        "com.umeng.c.c", "com.umeng.c.a", "com.umeng.c.d$a", "com.umeng.c.d", "com.umeng.c.b", "com.umeng.d.f",
        "com.umeng.d.a", "com.umeng.d.a.b", "com.umeng.d.a.c$1", "com.umeng.d.a.c$a", "com.umeng.d.a.c",
        "com.umeng.d.a.d", "com.umeng.d.a.e$a", "com.umeng.d.a.e$b", "com.umeng.d.a.e$c", "com.umeng.d.a.e$d",
        "com.umeng.d.a.e", "com.umeng.d.a.f", "com.umeng.d.a.g", "com.umeng.d.a.a$1", "com.umeng.d.a.a$a",
        "com.umeng.d.a.a", "com.umeng.d.a.h", "com.umeng.d.b.a", "com.umeng.d.b.b", "com.umeng.d.b.c", "com.umeng.d.b.d",
        "com.umeng.d.b.e", "com.umeng.d.b.f", "com.umeng.d.b.g", "com.umeng.d.b.h", "com.umeng.d.b.i", "com.umeng.d.b.j",
        "com.umeng.d.c.g$1", "com.umeng.d.c.g$2", "com.umeng.d.c.g$a", "com.umeng.d.c.g", "com.umeng.d.c.a",
        "com.umeng.d.c.b$1", "com.umeng.d.c.b$2", "com.umeng.d.c.b", "com.umeng.d.c.c$a", "com.umeng.d.c.c",
        "com.umeng.d.c.d", "com.umeng.d.c.e", "com.umeng.d.c.f$1", "com.umeng.d.c.f", "com.umeng.d.d.c",
        "com.umeng.d.d.d", "com.umeng.d.d.e$1", "com.umeng.d.d.e$2", "com.umeng.d.d.e$3", "com.umeng.d.d.e$4",
        "com.umeng.d.d.e$5", "com.umeng.d.d.e", "com.umeng.d.d.a.b", "com.umeng.d.d.a.a", "com.umeng.d.d.f",
        "com.umeng.d.d.a", "com.umeng.d.d.b", "com.umeng.d.d.b.d$a", "com.umeng.d.d.b.d$b", "com.umeng.d.d.b.d",
        "com.umeng.d.d.b.a", "com.umeng.d.d.b.e$1", "com.umeng.d.d.b.e$a", "com.umeng.d.d.b.e", "com.umeng.d.d.b.f$1",
        "com.umeng.d.d.b.f$a", "com.umeng.d.d.b.f", "com.umeng.d.d.b.g$a", "com.umeng.d.d.b.g", "com.umeng.d.d.b.h$a",
        "com.umeng.d.d.b.h", "com.umeng.d.d.b.i", "com.umeng.d.d.b.j", "com.umeng.d.d.b.k", "com.umeng.d.d.b.l$1",
        "com.umeng.d.d.b.l$2", "com.umeng.d.d.b.l", "com.umeng.d.d.b.b", "com.umeng.d.d.b.m", "com.umeng.d.d.b.n$1",
        "com.umeng.d.d.b.n", "com.umeng.d.d.b.c", "com.umeng.d.e.a", "com.umeng.d.f.a$1", "com.umeng.d.f.a$a",
        "com.umeng.d.f.a", "com.umeng.d.g.b", "com.umeng.d.g.c$1", "com.umeng.d.g.c$2", "com.umeng.d.g.c$a",
        "com.umeng.d.g.c", "com.umeng.d.g.d", "com.umeng.d.g.e$1", "com.umeng.d.g.e$2", "com.umeng.d.g.e$3",
        "com.umeng.d.g.e$4", "com.umeng.d.g.e$5", "com.umeng.d.g.e$6", "com.umeng.d.g.e", "com.umeng.d.g.a$1",
        "com.umeng.d.g.a", "com.umeng.d.h.e", "com.umeng.d.h.a", "com.umeng.d.h.f", "com.umeng.d.h.g$1",
        "com.umeng.d.h.g", "com.umeng.d.h.a.h$1", "com.umeng.d.h.a.h$a", "com.umeng.d.h.a.h$b", "com.umeng.d.h.a.h$c",
        "com.umeng.d.h.a.h", "com.umeng.d.h.a.i", "com.umeng.d.h.a.j", "com.umeng.d.h.a.k$a$1", "com.umeng.d.h.a.k$a",
        "com.umeng.d.h.a.k$b", "com.umeng.d.h.a.k", "com.umeng.d.h.a.a", "com.umeng.d.h.a.b", "com.umeng.d.h.a.c",
        "com.umeng.d.h.a.d", "com.umeng.d.h.a.e", "com.umeng.d.h.a.f$a", "com.umeng.d.h.a.f$b", "com.umeng.d.h.a.f$c",
        "com.umeng.d.h.a.f$d", "com.umeng.d.h.a.f$e", "com.umeng.d.h.a.f$f", "com.umeng.d.h.a.f$g", "com.umeng.d.h.a.f$h",
        "com.umeng.d.h.a.f$i", "com.umeng.d.h.a.f$j", "com.umeng.d.h.a.f$k", "com.umeng.d.h.a.f", "com.umeng.d.h.a.g",
        "com.umeng.d.h.b.c", "com.umeng.d.h.b.d", "com.umeng.d.h.b.e", "com.umeng.d.h.b.f", "com.umeng.d.h.b.g$a",
        "com.umeng.d.h.b.g", "com.umeng.d.h.b.a", "com.umeng.d.h.b.h", "com.umeng.d.h.b.i", "com.umeng.d.h.b.j",
        "com.umeng.d.h.b.k", "com.umeng.d.h.b.b$a", "com.umeng.d.h.b.b", "com.umeng.d.h.b.l", "com.umeng.d.h.b.m",
        "com.umeng.d.h.b.n", "com.umeng.d.h.c.e$1", "com.umeng.d.h.c.e$a", "com.umeng.d.h.c.e", "com.umeng.d.h.c.f",
        "com.umeng.d.h.c.g$1", "com.umeng.d.h.c.g$2", "com.umeng.d.h.c.g$3", "com.umeng.d.h.c.g", "com.umeng.d.h.c.h",
        "com.umeng.d.h.c.a", "com.umeng.d.h.c.b$1", "com.umeng.d.h.c.b$a", "com.umeng.d.h.c.b", "com.umeng.d.h.c.c",
        "com.umeng.d.h.c.d", "com.umeng.d.h.d.a", "com.umeng.d.h.d.b", "com.umeng.d.h.d.c", "com.umeng.d.h.e.c$1",
        "com.umeng.d.h.e.c$a", "com.umeng.d.h.e.c$b", "com.umeng.d.h.e.c$c", "com.umeng.d.h.e.c$d",
        "com.umeng.d.h.e.c$e", "com.umeng.d.h.e.c", "com.umeng.d.h.e.d$1", "com.umeng.d.h.e.d$a", "com.umeng.d.h.e.d$b",
        "com.umeng.d.h.e.d$c", "com.umeng.d.h.e.d$d", "com.umeng.d.h.e.d$e", "com.umeng.d.h.e.d", "com.umeng.d.h.e.e$1",
        "com.umeng.d.h.e.e$a", "com.umeng.d.h.e.e$b", "com.umeng.d.h.e.e$c", "com.umeng.d.h.e.e$d", "com.umeng.d.h.e.e$e",
        "com.umeng.d.h.e.e", "com.umeng.d.h.e.f$1", "com.umeng.d.h.e.f$a", "com.umeng.d.h.e.f$b", "com.umeng.d.h.e.f$c",
        "com.umeng.d.h.e.f$d", "com.umeng.d.h.e.f$e", "com.umeng.d.h.e.f", "com.umeng.d.h.e.g$1", "com.umeng.d.h.e.g$a",
        "com.umeng.d.h.e.g$b", "com.umeng.d.h.e.g$c", "com.umeng.d.h.e.g$d", "com.umeng.d.h.e.g$e", "com.umeng.d.h.e.g",
        "com.umeng.d.h.e.a", "com.umeng.d.h.e.b$1", "com.umeng.d.h.e.b$a", "com.umeng.d.h.e.b$b", "com.umeng.d.h.e.b$c",
        "com.umeng.d.h.e.b$d", "com.umeng.d.h.e.b$e", "com.umeng.d.h.e.b", "com.umeng.d.h.b", "com.umeng.d.h.c",
        "com.umeng.d.h.d", "com.umeng.d.b$1", "com.umeng.d.b$2", "com.umeng.d.b$3", "com.umeng.d.b$4",
        "com.umeng.commonsdk.UMConfigure$5", "com.umeng.d.b", "com.umeng.d.c$1", "com.umeng.d.c", "com.umeng.d.d$1",
        "com.umeng.d.d", "com.umeng.d.e$1", "com.umeng.d.e$2", "com.umeng.d.e", "com.umeng.d.i.e$1", "com.umeng.d.i.e",
        "com.umeng.d.i.f", "com.umeng.d.i.a", "com.umeng.d.i.b", "com.umeng.d.i.c", "com.umeng.d.i.g", "com.umeng.d.i.d",
        "com.umeng.d.j.b", "com.umeng.d.j.c", "com.umeng.d.j.a", "com.umeng.f.a", "com.umeng.h.a.a$1", "com.umeng.h.a.a",
        "com.umeng.h.a.b", "com.umeng.h.a.a.a", "com.umeng.h.a.c"};

    /**
     * 检测componentClassNames中类是否存在（内部类跳过）
     */
    public static boolean checkComponents(Context context) {
        // When this flag is false nothing is loaded, logged or reported and true is returned, so a
        // caller gets the same result for a skipped check as for a passed one.
        boolean isEnabled = com.umeng.d.b.isEnabled();
        if(!isEnabled){
            return true;
        }
        // This call sits outside the try, so anything it throws propagates to the caller and no
        // per-class logging or final report happens in that case.
        com.umeng.d.h.c.b.init(context);
        // Starts true so that a list where every entry is skipped, such as an empty array or one
        // holding only '$' names, counts as a pass.
        boolean successful = true;
        // Walks by index in array order; the index is also read in the catch block to name the
        // entry that failed, which works because each try covers a single entry.
        for (int index = 0; index < componentClassNames.length; index++){
            try{
                // Both tests must hold before a load: TextUtils.isEmpty returns true for null and
                // for "", so those entries are skipped without throwing, and contains("$") skips
                // nested class names. For example "com.umeng.a.b$1" is skipped while
                // "com.umeng.a.b" is loaded.
                if(!TextUtils.isEmpty(componentClassNames[index])&&!componentClassNames[index].contains("$")) {
                    // The one-argument Class.forName loads and initializes the class with the
                    // caller's class loader, so static initializers of each listed class run here.
                    // An absent class throws ClassNotFoundException and a failing initializer
                    // throws ExceptionInInitializerError; both are caught below. The returned
                    // Class object is not kept.
                    Class.forName(componentClassNames[index]);
                    // Reached only when the load returned normally; '#' marks a name that loaded,
                    // and the line appears only when the runtime log switch read by i is on.
                    i.i(i.TAG, "#" + componentClassNames[index]);
                }
            }catch(Throwable e){
                // Catching Throwable rather than only ClassNotFoundException means linkage and
                // initialization errors also count as a failed component. The '*' prefix marks the
                // failed name, which is sent both to f.log with 2 as the first argument and to the
                // runtime log.
                f.log(2, "*" + componentClassNames[index]);
                i.i(i.TAG, "*" + componentClassNames[index]);
                successful = false;
                // break stops at the first failure, so later entries are neither loaded nor
                // logged, and at most one failing name is reported per call. If the third loadable
                // name is absent, the first two get '#' lines, the third gets a '*' line, and the
                // rest get nothing.
                break;
            }
        }
        // One of two fixed messages is logged and passed to f.report with 2 and an empty string as
        // the other arguments, so each call that gets past the enabled check reports once whatever
        // the outcome.
        if(successful){
            i.i(i.TAG, "基础组件库完整性自检通过。");
            f.report("基础组件库完整性自检通过。", 2, "");
        }else{
            i.i(i.TAG, "基础组件库完整性自检未通过！请检查应用混淆配置。");
            f.report("基础组件库完整性自检未通过！请检查应用混淆配置。", 2, "");
        }

        // true means every non-empty name without '$' loaded; false means the loop stopped at the
        // first failure.
        return successful;
    }

}

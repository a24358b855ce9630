package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapAppUsageStats2;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes CapAppUsageStats2 properties by name. It covers 33 names: "timestamp",
 * "dataType", "id", and "column0" through "column29". The three methods must stay in step, so
 * adding a column means adding a branch to each of them and keeping the same name in all three.
 */
public final class DataRowAccessor implements Reflector {
    @Override
    public void setField(Object instance, String field, Object value) {
        // "timestamp" is a String here, unlike in AppRoutineBeanAccessor, so passing a Long for it
        // throws ClassCastException. "dataType" and "id" take Long, and every column takes String.
        // The column setters do not follow name order: column1 goes to I, column2 to T and
        // column10 to J. When editing, find a column by its name, not by its position.
        if ("timestamp".equals(field)) {
            ((CapAppUsageStats2) instance).n0((String)value);
        } else if ("dataType".equals(field)) {
            ((CapAppUsageStats2) instance).l0((Long)value);
        } else if ("id".equals(field)) {
            ((CapAppUsageStats2) instance).m0((Long)value);
        } else if ("column0".equals(field)) {
            ((CapAppUsageStats2) instance).H((String)value);
        } else if ("column1".equals(field)) {
            ((CapAppUsageStats2) instance).I((String)value);
        } else if ("column2".equals(field)) {
            ((CapAppUsageStats2) instance).T((String)value);
        } else if ("column3".equals(field)) {
            ((CapAppUsageStats2) instance).e0((String)value);
        } else if ("column4".equals(field)) {
            ((CapAppUsageStats2) instance).f0((String)value);
        } else if ("column5".equals(field)) {
            ((CapAppUsageStats2) instance).g0((String)value);
        } else if ("column6".equals(field)) {
            ((CapAppUsageStats2) instance).h0((String)value);
        } else if ("column7".equals(field)) {
            ((CapAppUsageStats2) instance).i0((String)value);
        } else if ("column8".equals(field)) {
            ((CapAppUsageStats2) instance).j0((String)value);
        } else if ("column9".equals(field)) {
            ((CapAppUsageStats2) instance).k0((String)value);
        } else if ("column10".equals(field)) {
            ((CapAppUsageStats2) instance).J((String)value);
        } else if ("column11".equals(field)) {
            ((CapAppUsageStats2) instance).K((String)value);
        } else if ("column12".equals(field)) {
            ((CapAppUsageStats2) instance).L((String)value);
        } else if ("column13".equals(field)) {
            ((CapAppUsageStats2) instance).M((String)value);
        } else if ("column14".equals(field)) {
            ((CapAppUsageStats2) instance).N((String)value);
        } else if ("column15".equals(field)) {
            ((CapAppUsageStats2) instance).O((String)value);
        } else if ("column16".equals(field)) {
            ((CapAppUsageStats2) instance).P((String)value);
        } else if ("column17".equals(field)) {
            ((CapAppUsageStats2) instance).Q((String)value);
        } else if ("column18".equals(field)) {
            ((CapAppUsageStats2) instance).R((String)value);
        } else if ("column19".equals(field)) {
            ((CapAppUsageStats2) instance).S((String)value);
        } else if ("column20".equals(field)) {
            ((CapAppUsageStats2) instance).U((String)value);
        } else if ("column21".equals(field)) {
            ((CapAppUsageStats2) instance).V((String)value);
        } else if ("column22".equals(field)) {
            ((CapAppUsageStats2) instance).W((String)value);
        } else if ("column23".equals(field)) {
            ((CapAppUsageStats2) instance).X((String)value);
        } else if ("column24".equals(field)) {
            ((CapAppUsageStats2) instance).Y((String)value);
        } else if ("column25".equals(field)) {
            ((CapAppUsageStats2) instance).Z((String)value);
        } else if ("column26".equals(field)) {
            ((CapAppUsageStats2) instance).a0((String)value);
        } else if ("column27".equals(field)) {
            ((CapAppUsageStats2) instance).b0((String)value);
        } else if ("column28".equals(field)) {
            ((CapAppUsageStats2) instance).c0((String)value);
        } else if ("column29".equals(field)) {
            ((CapAppUsageStats2) instance).d0((String)value);
        } else {
            // Branches are tried top to bottom, so "column29" matches only after 32 failed
            // comparisons. Unknown, misspelled, differently cased or null names all end up here.
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Class loadClass(String field) {
        // Every branch here returns a boxed or reference type, never a primitive. A caller that
        // checks this type before calling setField gets the same type the cast there expects.
        if ("timestamp".equals(field)) {
            return String.class;
        } else if ("dataType".equals(field)) {
            return Long.class;
        } else if ("id".equals(field)) {
            return Long.class;
        } else if ("column0".equals(field)) {
            // All thirty columns report String, matching the String casts in setField and the
            // values getField hands back for them.
            return String.class;
        } else if ("column1".equals(field)) {
            return String.class;
        } else if ("column2".equals(field)) {
            return String.class;
        } else if ("column3".equals(field)) {
            return String.class;
        } else if ("column4".equals(field)) {
            return String.class;
        } else if ("column5".equals(field)) {
            return String.class;
        } else if ("column6".equals(field)) {
            return String.class;
        } else if ("column7".equals(field)) {
            return String.class;
        } else if ("column8".equals(field)) {
            return String.class;
        } else if ("column9".equals(field)) {
            return String.class;
        } else if ("column10".equals(field)) {
            return String.class;
        } else if ("column11".equals(field)) {
            return String.class;
        } else if ("column12".equals(field)) {
            return String.class;
        } else if ("column13".equals(field)) {
            return String.class;
        } else if ("column14".equals(field)) {
            return String.class;
        } else if ("column15".equals(field)) {
            return String.class;
        } else if ("column16".equals(field)) {
            return String.class;
        } else if ("column17".equals(field)) {
            return String.class;
        } else if ("column18".equals(field)) {
            return String.class;
        } else if ("column19".equals(field)) {
            return String.class;
        } else if ("column20".equals(field)) {
            return String.class;
        } else if ("column21".equals(field)) {
            return String.class;
        } else if ("column22".equals(field)) {
            return String.class;
        } else if ("column23".equals(field)) {
            return String.class;
        } else if ("column24".equals(field)) {
            return String.class;
        } else if ("column25".equals(field)) {
            return String.class;
        } else if ("column26".equals(field)) {
            return String.class;
        } else if ("column27".equals(field)) {
            return String.class;
        } else if ("column28".equals(field)) {
            return String.class;
        } else if ("column29".equals(field)) {
            return String.class;
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object getField(Object instance, String field) {
        // Getters follow an order of their own, separate from the setters. For example, column0
        // reads through a and column2 through m, while column10 reads through c. A column's setter
        // and getter cannot be worked out from its index or from each other, so check both
        // branches whenever one of them changes.
        if ("timestamp".equals(field)) {
            return ((CapAppUsageStats2) instance).G();
        } else if ("dataType".equals(field)) {
            return ((CapAppUsageStats2) instance).E();
        } else if ("id".equals(field)) {
            return ((CapAppUsageStats2) instance).F();
        } else if ("column0".equals(field)) {
            return ((CapAppUsageStats2) instance).a();
        } else if ("column1".equals(field)) {
            return ((CapAppUsageStats2) instance).b();
        } else if ("column2".equals(field)) {
            return ((CapAppUsageStats2) instance).m();
        } else if ("column3".equals(field)) {
            return ((CapAppUsageStats2) instance).x();
        } else if ("column4".equals(field)) {
            return ((CapAppUsageStats2) instance).y();
        } else if ("column5".equals(field)) {
            return ((CapAppUsageStats2) instance).z();
        } else if ("column6".equals(field)) {
            return ((CapAppUsageStats2) instance).A();
        } else if ("column7".equals(field)) {
            return ((CapAppUsageStats2) instance).B();
        } else if ("column8".equals(field)) {
            return ((CapAppUsageStats2) instance).C();
        } else if ("column9".equals(field)) {
            return ((CapAppUsageStats2) instance).D();
        } else if ("column10".equals(field)) {
            return ((CapAppUsageStats2) instance).c();
        } else if ("column11".equals(field)) {
            return ((CapAppUsageStats2) instance).d();
        } else if ("column12".equals(field)) {
            return ((CapAppUsageStats2) instance).e();
        } else if ("column13".equals(field)) {
            return ((CapAppUsageStats2) instance).f();
        } else if ("column14".equals(field)) {
            return ((CapAppUsageStats2) instance).g();
        } else if ("column15".equals(field)) {
            return ((CapAppUsageStats2) instance).h();
        } else if ("column16".equals(field)) {
            return ((CapAppUsageStats2) instance).i();
        } else if ("column17".equals(field)) {
            return ((CapAppUsageStats2) instance).j();
        } else if ("column18".equals(field)) {
            return ((CapAppUsageStats2) instance).k();
        } else if ("column19".equals(field)) {
            return ((CapAppUsageStats2) instance).l();
        } else if ("column20".equals(field)) {
            return ((CapAppUsageStats2) instance).n();
        } else if ("column21".equals(field)) {
            return ((CapAppUsageStats2) instance).o();
        } else if ("column22".equals(field)) {
            return ((CapAppUsageStats2) instance).p();
        } else if ("column23".equals(field)) {
            return ((CapAppUsageStats2) instance).q();
        } else if ("column24".equals(field)) {
            return ((CapAppUsageStats2) instance).r();
        } else if ("column25".equals(field)) {
            return ((CapAppUsageStats2) instance).s();
        } else if ("column26".equals(field)) {
            return ((CapAppUsageStats2) instance).t();
        } else if ("column27".equals(field)) {
            return ((CapAppUsageStats2) instance).u();
        } else if ("column28".equals(field)) {
            return ((CapAppUsageStats2) instance).v();
        } else if ("column29".equals(field)) {
            return ((CapAppUsageStats2) instance).w();
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Builds a new CapAppUsageStats2 on every call and never returns a shared one. Callers
        // fill it in through setField.
        return new CapAppUsageStats2();
    }
}

/*
 * Holds an ordered list of key and value pairs, where each value may be any object.
 */
package com.dratalix.android.a;

import java.util.ArrayList;
import java.util.List;

public class ExtraList {

    public final List<Extra> items = new ArrayList<Extra>();

    public static class Extra {
        public String key;
        public Object value;
    }
}

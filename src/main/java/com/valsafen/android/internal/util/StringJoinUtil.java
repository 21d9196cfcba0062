package com.valsafen.android.internal.util;

import java.util.List;

public class StringJoinUtil {

    /**
     * The parts with the separator between them; null parts are written as "null".
     */
    public static String join(List<String> parts, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(parts.get(i));
        }
        return builder.toString();
    }
}

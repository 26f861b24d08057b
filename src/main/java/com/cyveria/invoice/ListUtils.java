package com.cyveria.invoice;

import java.util.ArrayList;

/**
 * Appends the four given strings to the list, in argument order.
 */
public final class ListUtils {
    public static void addColors(ArrayList<String> list, String color1, String color2, String color3, String color4) {
        list.add(color1);
        list.add(color2);
        list.add(color3);
        list.add(color4);
    }
}

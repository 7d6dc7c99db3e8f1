/*
 * Holds the plugin's icon as a 16 by 16 Icon that paints nothing.
 */
package com.s7.mybatis.utils;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class Icons {
    /** Blank placeholder. */
    public static final Icon MYBATIS = new Icon() {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            // Width and height keep the 16-pixel space that layouts reserve for the icon, even
            // though nothing is drawn.
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };
}

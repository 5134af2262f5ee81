/*
 * Launches the app through main and clicks its Swing controls as a user would, then reads the text
 * field that shows each generated password. Each test gets a fresh window with default options and
 * disposes it afterwards. Every control is looked up in the live component tree by class and label
 * text.
 */
package com.lorsatro.passwordPress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window that main opens, as a user would.
 */
public class PasswordPressTest {
    private Frame frame;

    @Before
    public void open() {
        PasswordPress.main(new String[0]);
        // Without a break the last matching frame wins; windows disposed by earlier tests are no
        // longer showing, so they are skipped.
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && "Unearthed :: Password Press".equals(f.getTitle())) {
                frame = f;
            }
        }
    }

    @After
    public void close() {
        frame.dispose();
    }

    /**
     * Depth-first search that returns the first match in child order. A non-null text is compared
     * only after a cast to AbstractButton, so pass text only with button types; null matches any
     * component of the type.
     */
    private <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private AbstractButton button(String text) {
        return find(frame, AbstractButton.class, text);
    }

    private JTextField stamped() {
        return find(frame, JTextField.class, null);
    }

    private void size(int index) {
        find(frame, JComboBox.class, null).setSelectedIndex(index);
    }

    @Test
    public void mainOpensTheWindowReadyToGenerate() {
        assertTrue(frame.isShowing());
        assertTrue(button("alphanumeric").isSelected());
        assertTrue(button("Generate Password").isEnabled());
    }

    @Test
    public void generateStampsPasswordOfChosenTypeAndSize() {
        button("alphabetic").doClick();
        size(2);
        button("Generate Password").doClick();
        String text = stamped().getText();
        // Sixteen lowercase letters, all distinct, because duplicates are off by default.
        assertTrue(text, text.matches("[a-z]{16}"));
        assertEquals(16, text.chars().distinct().count());
    }

    @Test
    public void optionsGuardGenerateAndClearStampedPassword() {
        button("Generate Password").doClick();
        // Defaults give eight characters, and changing the type clears the field.
        assertEquals(8, stamped().getText().length());
        button("alphabetic").doClick();
        assertEquals("", stamped().getText());

        // With alphabetic and no duplicates, the fourth size disables Generate; allowing
        // duplicates or mixing case each enables it again.
        size(3);
        assertFalse(button("Generate Password").isEnabled());
        button("allow duplicates?").doClick();
        assertTrue(button("Generate Password").isEnabled());
        button("allow duplicates?").doClick();
        button("mix case?").doClick();
        assertTrue(button("Generate Password").isEnabled());

        // Numeric unticks mix case and then ignores clicks on it, so Generate stays disabled at
        // this size.
        button("numeric").doClick();
        assertFalse(button("mix case?").isSelected());
        button("mix case?").doClick();
        assertFalse(button("mix case?").isSelected());
        assertFalse(button("Generate Password").isEnabled());
    }
}

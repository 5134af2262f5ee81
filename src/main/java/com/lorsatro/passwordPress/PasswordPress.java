/*
 * A Swing window (runnable as an applet or through main) that collects password options and shows
 * a generated password. On every control event, actionPerformed clears the shown password and
 * unchecks mix case when numeric is chosen. It then pushes all the settings into one shared
 * UnearthedPassword through checkEnabled. That call enables Generate only while the chosen length
 * fits the options, and a Generate click asks the same object for a new password.
 */
package com.lorsatro.passwordPress;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Password Press is a password generator.
 */
public class PasswordPress extends JApplet implements ActionListener  {
    private static final String APP_TITLE = "Unearthed :: Password Press";

    /**
     * Five columns: the outer two are margins, so separators span columns 1 to 5 and controls sit
     * in columns 2 to 4.
     */
    private final String FORM_COLS = "7dlu, pref, pref, pref, 7dlu";
    /**
     * Controls go on odd rows 1 to 17, and the even rows are the spacing between them.
     */
    private final String FORM_ROWS= "pref, 1dlu, pref, 6dlu, pref, 1dlu, pref, 6dlu, pref, 1dlu, pref, 8dlu, pref, 6dlu, pref, 1dlu, pref";

    private JTextField password;
    private JComboBox<String> length;
    private JRadioButton alpha;
    private JRadioButton numeric;
    private JRadioButton alphanum;
    private JCheckBox mix;
    private JCheckBox dups;
    private JButton generate;

    /**
     * Each entry must start with its length followed by a space or a second digit, because
     * setPasswordLengthGUI reads the number from those leading characters.
     */
    private final String[] choices = { "4 - good for a pin number",
            "8 - standard password size", "16 - difficult password",
            "32 - what government do you work for?" };

    private final String GENERATE = "generate";
    private final String NUMERIC = "numeric";
    private final String ALPHABETIC = "alphabetic";
    private final String ALPHANUMERIC = "alphanumeric";
    private final String MIX_CASE = "mix case?";
    private final String ALLOW_DUPS = "allow duplicates?";

    private final String TYPE_SEPARATOR = "Type";
    private final String OPTION_SEPARATOR = "Options";
    private final String SIZE_SEPARATOR = "Size";
    private final String FACTORY_SEPARATOR = "Stamped Password";

    /**
     * Holds the options last copied from the controls, so it must be refreshed through
     * checkEnabled before getNewPassword is called.
     */
    private UnearthedPassword pwd = new UnearthedPassword();

    public PasswordPress() {
        getContentPane().setLayout(new BorderLayout());
        setBackground(Color.black);
        setForeground(Color.white);
        JComponent panel = buildPanel();
        getContentPane().add(panel, BorderLayout.CENTER);
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.setTitle(APP_TITLE);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        frame.getContentPane().add(new PasswordPress());
        frame.pack();
        frame.setResizable(false);
        frame.show();
    }

    private JComponent buildPanel() {
        initComponents();
        FormLayout layout = new FormLayout(FORM_COLS, FORM_ROWS);
        PanelBuilder builder = new PanelBuilder(layout);
        builder.setDefaultDialogBorder();
        CellConstraints cc = new CellConstraints();

        builder.addSeparator(TYPE_SEPARATOR, cc.xywh(1, 1, 5, 1));
        builder.add(alpha, cc.xy(2, 3));
        builder.add(numeric, cc.xy(3, 3));
        builder.add(alphanum, cc.xy(4, 3));

        builder.addSeparator(OPTION_SEPARATOR, cc.xywh(1, 5, 5, 1));
        builder.add(mix, cc.xy(2, 7));
        builder.add(dups, cc.xywh(3, 7, 2, 1));

        builder.addSeparator(SIZE_SEPARATOR, cc.xywh(1, 9, 5, 1));

        builder.add(length, cc.xywh(2, 11, 3, 1));

        builder.add(generate, cc.xywh(2, 13, 3, 1));

        builder.addSeparator(FACTORY_SEPARATOR, cc.xywh(1, 15, 5, 1));

        builder.add(password, cc.xywh(2, 17, 3, 1));
        return builder.getPanel();
    }

    private void initComponents() {
        password = new JTextField();

        length = new JComboBox<>(choices);
        // Index 1 selects the 8 entry, so the default length is 8.
        length.setSelectedIndex(1);
        length.addActionListener(this);

        alpha = new JRadioButton(ALPHABETIC);
        alpha.setMnemonic(KeyEvent.VK_A);
        alpha.addActionListener(this);

        numeric = new JRadioButton(NUMERIC);
        numeric.addActionListener(this);
        numeric.setMnemonic(KeyEvent.VK_N);
        // actionPerformed matches this command to clear mix case when numeric is picked.
        numeric.setActionCommand(NUMERIC);

        alphanum = new JRadioButton(ALPHANUMERIC, true);
        alphanum.setMnemonic(KeyEvent.VK_P);
        alphanum.addActionListener(this);

        ButtonGroup group = new ButtonGroup();
        group.add(alpha);
        group.add(numeric);
        group.add(alphanum);

        mix = new JCheckBox(MIX_CASE);
        mix.addActionListener(this);
        mix.setActionCommand(MIX_CASE);

        dups = new JCheckBox(ALLOW_DUPS);
        dups.addActionListener(this);

        generate = new JButton("Generate Password");
        generate.setDefaultCapable(true);
        generate.setActionCommand(GENERATE);
        generate.addActionListener(this);
        // This must run after every other control is created, since checkEnabled reads them all.
        // The defaults (alphanumeric, no dups, length 8, max 36) leave Generate enabled.
        generate.setEnabled(checkEnabled());
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        //reset stamped password
        password.setText("");

        // Numeric passwords have no letters, so mix case is cleared as soon as numeric is chosen.
        if (NUMERIC.equals(e.getActionCommand())) {
            mix.setSelected(false);
        }

        // mix case selected, but numeric only is selected
        if (MIX_CASE.equals(e.getActionCommand()) &&
                numeric.isSelected()) {
            mix.setSelected(false);
        }

        // Only the button sets this command; every other event just leaves the password field
        // empty.
        if (GENERATE.equals(e.getActionCommand())) {
            password.setText(pwd.getNewPassword());
        }

        // Re-run after every event, including combo box changes, so the button reflects the
        // current length and options.
        generate.setEnabled(checkEnabled());
    }

    /*
     * verify if the generate button is enabled or not;
     * anytime a value changes in the gui, this needs to be checked
     */
    private boolean checkEnabled() {
        // The length is copied first so that getMaxLength, which uses it when dups are allowed,
        // sees the current choice.
        setPasswordLengthGUI();
        boolean generateOK = false;
        pwd.setAllowDups(dups.isSelected());
        pwd.setMixCase(mix.isSelected());
        pwd.setNumeric(numeric.isSelected());
        pwd.setAlpha(alpha.isSelected());
        pwd.setAlphanum(alphanum.isSelected());
        // Example: numeric without dups gives a max of 10, so length 16 disables Generate;
        // alphabetic with mix case gives 52, so 32 fits. With dups the max is length plus one, so
        // it always passes.
        if (pwd.getPasswordLength() <= pwd.getMaxLength()) {
            generateOK = true;
        }
        return generateOK;
    }

    /*
     * get password length from the combo box;
     * a space as second character means a one digit length;
     * does not support Strings over 99
     */
    private void setPasswordLengthGUI() {
        String passwordLen = (String) length.getSelectedItem();
        int passLen = 0;
        // For "8 - standard..." the second character is a space, so "8" is decoded; for "16 - ..."
        // it is '6', so "16" is decoded.
        if (passwordLen.charAt(1) == ' ') {
            passLen = Integer.decode(passwordLen.substring(0, 1));
        } else {
            passLen = Integer.decode(passwordLen.substring(0, 2));
        }
        pwd.setPasswordLength(passLen);
    }
}

package com.lorsatro.passwordPress;

import java.security.SecureRandom;

/**
 * Generates random passwords from the character options selected.
 */
public class UnearthedPassword {

	//string constants for password types
	public static final String IS_NUMERIC = "isNumeric";
	public static final String IS_ALPHA = "isAlpha";
	/**
	 * The constructor matches on the exact value of these constants, so callers should pass the
	 * constant rather than a typed string.
	 */
	public static final String IS_ALPHANUM = "isAplhanum";

	private final String alphabet = "abcdefghijklmnopqrstuvwxyz";
	private final String capAlpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private final String num = "0123456789";

	//error messages if needed
	private final String ERROR_MSG = "something went wrong; check options and try again.";
	private final String INVALID_PARMS = "invalid parameter use:  ";
	private final String ONE_TYPE = "only 1 of type (numeric, alpha, alphanum) is allowed.";
	private final String CASE_ERROR = "cannot mix case on a numeric only password.";
	private final String LENGTH_ERROR =
		"requested password length greater than maximum possible for options selected.";

	/**
	 * source of randomness for picking characters
	 */
	private final SecureRandom random = new SecureRandom();

	/**
	 * should characters repeat in the generated password
	 */
	private boolean allowDups = false;

	/**
	 * should upper and lower case letters be used (if a, A is possible)
	 */
	private boolean mixCase = false;

	/**
	 * is the password just numbers
	 */
	private boolean isNumeric = false;

	/**
	 * is the password just alpha asci chars
	 */
	private boolean isAlpha = false;

	/**
	 * is the password alpha numeric
	 */
	private boolean isAlphanum = false;

	/**
	 * length of password to return
	 */
	private int passwordLength = 0;

	/**
	 * Creates a generator with no options set; use the setters to configure it.
	 */
	public UnearthedPassword() {
		super();
	}

    /**
     * Only one type flag can be set because type is a single string. This throws when no type
     * matches, when mix case is combined with numeric, or when the length exceeds getMaxLength.
     */
    public UnearthedPassword(int passwordLength, boolean allowDups, boolean mixCase, String type) throws Exception {
        super();

        this.passwordLength = passwordLength;

        this.allowDups = allowDups;

        this.mixCase = mixCase;

        if (IS_NUMERIC.equals(type)) {
            isNumeric = true;
        }

        if (IS_ALPHA.equals(type)) {
            isAlpha = true;
        }

        if (IS_ALPHANUM.equals(type)) {
            isAlphanum = true;
        }

        if (!isNumeric && !isAlpha && !isAlphanum) {
            throw new Exception(INVALID_PARMS + ONE_TYPE);
        } else if (mixCase && isNumeric) {
            throw new Exception(INVALID_PARMS + CASE_ERROR);
        }

        int maxLength = getMaxLength();
        if (passwordLength > maxLength) {
            throw new Exception(INVALID_PARMS + LENGTH_ERROR);
        }
    }

    /**
     * The maximum password length possible for the options set <br>
     * (max length indicates length can be less than it, just not more than)
     */
	public int getMaxLength() {
		int maxLength = 0;

		// The flags are checked in order, so if the setters leave several true, the last true one
		// wins. Without duplicates, the result is the size of the character pool.
		if (isNumeric) { maxLength = 10; }//0 - 9
		if (isAlpha) { maxLength = 26; }//a - z
		if (isAlphanum) { maxLength = 36; }//asci numeric and alpha

		// For example, alphabetic gives 26 + 26 = 52 and alphanumeric gives 36 + 26 = 62.
		if (mixCase) {
			//previous option is X, so + 26 will make max alpha = 52 chars
			maxLength += 26;
		}

		// With duplicates any length passes, because the maximum is always one above the requested
		// length, for example 33 for 32.
		if (allowDups) { maxLength = passwordLength + 1; }

		return maxLength;
	}

	/**
	 * Build a password based on the options and length set.<br>
	 * If input data is bad or some other exception occurs, a generic
	 * error message be will be sent back.
	 */
	public String getNewPassword() {
		String returnVal = "";
		StringBuffer values;
		try {
			values = buildList();

			//use the recently built list to make the password
			int selChar;
			// Without duplicates each pick shrinks the pool. Once the pool is empty, nextInt(0)
			// throws and the catch returns ERROR_MSG. With no type set, the pool starts empty, so
			// this happens on the first pick unless the length is 0, which returns "".
			for (int inx = 0; inx < passwordLength; inx++) {
				//random index into the remaining values
				selChar = random.nextInt(values.length());
				returnVal = returnVal + values.charAt(selChar);
				if (!allowDups) {//user does not allow duplicate chars in password
					//so remove it
					values.deleteCharAt(selChar);
				}
			}//for

		} catch (Exception e) {
			// Callers receive this message text in place of a password.
			returnVal = ERROR_MSG;
		}//catch

		return returnVal;
	}

	/**
	 * Create a set of characters based on the options indicated<br>
	 * Opions such as all numeric chars, all caps, mixed case, etc..
	 */
	private StringBuffer buildList() {
		// The pool is digits, then lowercase letters, with capitals only when letters are
		// included.
		StringBuffer list = new StringBuffer(0);
		if (isNumeric || isAlphanum) {
			list.append(num);
		}

		if (isAlpha || isAlphanum) {
			list.append(alphabet);
			if (mixCase) { list.append(capAlpha); }
		}

		int currLen = list.length();
		String returnVal = "";

		//shuffle the characters
		for (int inx = 0; inx < currLen; inx++) {
			int selChar = random.nextInt(list.length());
			returnVal = returnVal + list.charAt(selChar);
			list.deleteCharAt(selChar);
		}
		list = new StringBuffer(returnVal);
		return list;
	}

    /**
     * @return the allowDups
     */
	public boolean isAllowDups() {
		return allowDups;
	}

    /**
     * @param allowDups the allowDups to set
     */
	public void setAllowDups(boolean allowDups) {
		this.allowDups = allowDups;
	}

    /**
     * @return the isAlpha
     */
	public boolean isAlpha() {
		return isAlpha;
	}

    /**
     * @param isAlpha the isAlpha to set
     */
	public void setAlpha(boolean isAlpha) {
		this.isAlpha = isAlpha;
	}

    /**
     * @return the isAlphanum
     */
	public boolean isAlphanum() {
		return isAlphanum;
	}

    /**
     * @param isAlphanum the isAlphanum to set
     */
	public void setAlphanum(boolean isAlphanum) {
		this.isAlphanum = isAlphanum;
	}

    /**
     * @return the isNumeric
     */
	public boolean isNumeric() {
		return isNumeric;
	}

    /**
     * @param isNumeric the isNumeric to set
     */
	public void setNumeric(boolean isNumeric) {
		this.isNumeric = isNumeric;
	}

    /**
     * @return the mixCase
     */
	public boolean isMixCase() {
		return mixCase;
	}

    /**
     * @param mixCase the mixCase to set
     */
	public void setMixCase(boolean mixCase) {
		this.mixCase = mixCase;
	}

    /**
     * @return the passwordLength
     */
	public int getPasswordLength() {
		return passwordLength;
	}

    /**
     * @param passwordLength the passwordLength to set
     */
	public void setPasswordLength(int passwordLength) {
		this.passwordLength = passwordLength;
	}
}

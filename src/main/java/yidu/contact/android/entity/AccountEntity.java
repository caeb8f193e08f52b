/*
 * Holds account money figures and a prompt as plain strings. It does no arithmetic, so a caller
 * that adds or compares amounts must parse them first.
 */
package yidu.contact.android.entity;

public class AccountEntity {

    /**
     * Prompt
     */
    private String  prompt;
    /**
     * Deposit
     */
    private String deposit;
    /**
     * non extractable amount
     */
    private String nonExtractableValue;

    /**
     * Extractable amount
     */
    private String extractableValue;

    /**
     * Returns null until set, because no default amount is filled in.
     */
    public String getNonExtractableValue() {
        return nonExtractableValue;
    }

    public void setNonExtractableValue(String nonExtractableValue) {
        this.nonExtractableValue = nonExtractableValue;
    }

    public String getExtractableValue() {
        return extractableValue;
    }

    public void setExtractableValue(String extractableValue) {
        this.extractableValue = extractableValue;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}

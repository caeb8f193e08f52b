/*
 * Serializable value holder for one finance entry. The only constructor sets the name, the URL
 * string, the int id and the int type together. The creation time is filled in separately, and
 * every accessor reads or writes its field without checks or conversion.
 */
package yidu.contact.android.entity;

import java.io.Serializable;

public class FinanceInfo implements Serializable {


    /**
     * Fixed at 1L so serialized copies stay readable after compatible field changes; without it
     * Java would compute the id from the class shape, and any edit would reject older streams.
     */
    private static final long serialVersionUID = 1L;
    private String createTime;
    private String financeName;
    private String financeUrl;
    private int    id;
    private int financeType;

    /**
     * createTime is not a parameter, so it stays null until setCreateTime is called.
     */
    public FinanceInfo(String financeName, String financeUrl, int id, int financeType) {
        this.financeName = financeName;
        this.financeUrl = financeUrl;
        this.id = id;
        this.financeType = financeType;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinanceName() {
        return financeName;
    }

    public void setFinanceName(String financeName) {
        this.financeName = financeName;
    }

    public String getFinanceUrl() {
        return financeUrl;
    }

    public void setFinanceUrl(String financeUrl) {
        this.financeUrl = financeUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFinanceType() {
        return financeType;
    }

    public void setFinanceType(int financeType) {
        this.financeType = financeType;
    }
}

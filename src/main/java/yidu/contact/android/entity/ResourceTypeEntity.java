/*
 * Serializable holder for one resource type: an Integer code, a name, and small and large picture
 * strings, each read and written directly without checks.
 */
package yidu.contact.android.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding or
 * removing a field changes it and breaks reading older serialized copies.
 */
public class ResourceTypeEntity implements Serializable {
    /**
     * Integer rather than int, so an unset code is null.
     */
    private Integer bizResTypeCode;//资源类型Code
    private String bizResTypeName;//资源类型Name
    private String bizResTypePicSmall;//资源类型小图
    private String bizResTypePicLarge;//资源类型大图

    public Integer getBizResTypeCode() {
        return bizResTypeCode;
    }

    public void setBizResTypeCode(Integer bizResTypeCode) {
        this.bizResTypeCode = bizResTypeCode;
    }

    public String getBizResTypeName() {
        return bizResTypeName;
    }

    public void setBizResTypeName(String bizResTypeName) {
        this.bizResTypeName = bizResTypeName;
    }

    public String getBizResTypePicSmall() {
        return bizResTypePicSmall;
    }

    public void setBizResTypePicSmall(String bizResTypePicSmall) {
        this.bizResTypePicSmall = bizResTypePicSmall;
    }

    public String getBizResTypePicLarge() {
        return bizResTypePicLarge;
    }

    public void setBizResTypePicLarge(String bizResTypePicLarge) {
        this.bizResTypePicLarge = bizResTypePicLarge;
    }
}

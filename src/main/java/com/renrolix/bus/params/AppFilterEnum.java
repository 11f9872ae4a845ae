/*
 * Fixed set of filter categories, each with a code, a display name and a multi-select flag. Lombok
 * builds the constructor in field order. findByCode maps an incoming code to its constant.
 */
package com.renrolix.bus.params;

import java.io.Serializable;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum AppFilterEnum implements Serializable {

    AREAS("APP_AREAS", "区域选择", false),
    BANKS("APP_BANKS", "银行选择", false),
    SUPPORT_BUSINESS("APP_SUPPORT_BUSINESS", "业务选择", false);

    private String code;
    private String name;
    private boolean multi;

    /**
     * Scans the constants in declaration order and matches ignoring case, so "app_banks" gives
     * BANKS. Returns null when nothing matches, including for a null code.
     */
    public static AppFilterEnum findByCode(String code) {
        for (AppFilterEnum e : AppFilterEnum.values()) {
            if (e.getCode().equalsIgnoreCase(code)) return e;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are shared singletons, so these setters change the value everywhere that
     * constant is used.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }
}

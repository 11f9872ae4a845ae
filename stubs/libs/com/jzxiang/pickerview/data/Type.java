// Stand-in for TimePickerDialog's picker kinds (com.jzxiang.pickerview.data.Type).
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH
}

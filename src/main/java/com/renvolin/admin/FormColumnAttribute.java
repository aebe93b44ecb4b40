package com.renvolin.admin;

/**
 * Layout settings of one column cell of a form as the console gets them: padding, insets, font,
 * border, anchor and spans, copied from the column's FormColumnDef. It takes those fields and
 * accessors from FormColumnDef; its index and control list stay unused.
 */
public class FormColumnAttribute extends FormColumnDef {
}

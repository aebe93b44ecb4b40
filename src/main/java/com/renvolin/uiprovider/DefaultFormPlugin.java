/*
 * Form plugin that uses BaseFormPlugin's behavior with no changes.
 */
package com.renvolin.uiprovider;

public class DefaultFormPlugin extends BaseFormPlugin {
}

/*
 * Single-method interface for any object that yields a text string on request.
 */
package com.huawei.pengine.service.text;

public interface TextSupplier {
    String getText();
}

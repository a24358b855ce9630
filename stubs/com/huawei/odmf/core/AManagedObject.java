// Stand-in for the outside data service (NB data service client library): base type of its model objects.
package com.huawei.odmf.core;

/**
 * Base type of every stored model object. Rows are mapped to and from the subclass's declared
 * instance fields, one column per field.
 */
public abstract class AManagedObject {
}

/*
 * Empty base type whose only role is making its subclasses Serializable.
 */
package com.galderen.vcinemalibrary.base.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}

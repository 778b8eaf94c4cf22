package com.free.innovations.mobile.security.antivirus.model;

/**
 * No fields; an instance carries nothing beyond its type.
 */
public class EmptyModel {

}

package com.fongmi.android.tv.bean;

/**
 * A category of a site's videos, the item a filter row is made for.
 */
public class Class {
}

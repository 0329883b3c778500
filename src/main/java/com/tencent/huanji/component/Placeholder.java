/*
 * Empty package-private class with no members.
 */
package com.tencent.huanji.component;

class Placeholder {}

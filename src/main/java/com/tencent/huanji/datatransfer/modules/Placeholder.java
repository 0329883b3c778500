/*
 * Declares an empty package-private class with no members.
 */
package com.tencent.huanji.datatransfer.modules;

class Placeholder
{
}

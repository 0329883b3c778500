/*
 * Holds an account name and type pair, filled from contacts queries.
 */
package com.tencent.huanji.datatransfer.modules;

class AccountInfo
{
  String accountName;
  String accountType;
}

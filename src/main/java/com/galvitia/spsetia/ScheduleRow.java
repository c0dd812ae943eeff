/*
 * Holds one schedule line as four display strings plus an owner reference; ScheduleAdapter reads
 * the fields directly. A null argument replaces the empty default.
 */
package com.galvitia.spsetia;

class ScheduleRow
{
    final Object owner;
    String month = "";
    String principal = "";
    String interest = "";
    String balance = "";

    public ScheduleRow(Object ownerObject, String monthString, String principalString, String interestString, String balanceString) {
        owner = ownerObject;
        month = monthString;
        principal = principalString;
        interest = interestString;
        balance = balanceString;
    }
}

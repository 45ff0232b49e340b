/*
 * Keeps the begin and end of a validity range as two plain Strings; no date format is enforced and
 * nothing checks that begin comes before end, so callers must parse and compare them themselves.
 */
package com.daltavio.base.entity.appMarket;

/**
 * The validity dates of a travel ticket voucher, parsed from the goods attributes.
 */
public class TicketVoucherDateBean {

    private String ticketVoucherDateBegin;
    private String ticketVoucherDateEnd;

    public String getTicketVoucherDateBegin() {
        return ticketVoucherDateBegin;
    }

    public String getTicketVoucherDateEnd() {
        return ticketVoucherDateEnd;
    }

    public void setTicketVoucherDateBegin(String ticketVoucherDateBegin) {
        this.ticketVoucherDateBegin = ticketVoucherDateBegin;
    }

    public void setTicketVoucherDateEnd(String ticketVoucherDateEnd) {
        this.ticketVoucherDateEnd = ticketVoucherDateEnd;
    }
}

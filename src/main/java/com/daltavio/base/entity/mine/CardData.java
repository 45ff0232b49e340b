/*
 * Pairs a card number with its secret and bases equality and hashing on both, so equal pairs
 * collapse to one entry in a HashSet.
 */
package com.daltavio.base.entity.mine;

import androidx.annotation.Nullable;

public class CardData {

    private String cardNo;
    private String cardSecret;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof CardData)) {
            return false;
        }
        CardData cardData = (CardData) obj;
        if (cardData.getCardNo().equals(getCardNo()) && cardData.getCardSecret().equals(getCardSecret())) {
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses the getters, so it matches equals; e.g. cardNo "a" (hash 97) and secret "b" (98)
        // give 31 * 97 + 98 = 3105.
        return 31 * getCardNo().hashCode() + getCardSecret().hashCode();
    }

    public String getCardNo() {
        // Appending "" turns a null number into the text "null", so equals and hashCode never
        // throw on unset fields.
        return cardNo + "";
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardSecret() {
        return cardSecret + "";
    }

    public void setCardSecret(String cardSecret) {
        this.cardSecret = cardSecret;
    }
}

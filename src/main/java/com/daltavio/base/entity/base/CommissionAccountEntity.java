/*
 * Plain holder for a commission account's values: amounts such as ableWithdrawMoney, sumEarnMoney,
 * sumWithdrawMoney and waitEnterMoney, team data such as teamName, teamNo and teamMemberNum,
 * invitation data, and user and withdrawal types. Each accessor stores or returns its field as
 * given, with no parsing, formatting or checks.
 */
package com.daltavio.base.entity.base;

public class CommissionAccountEntity {

    /**
     * Amount fields are String, not numbers, so any arithmetic or comparison needs parsing by the
     * caller; the text is returned exactly as set, including null.
     */
    private String ableWithdrawMoney;
    /**
     * bindBankCard is the only int field and reads 0 when never set; this class places no limit on
     * its values.
     */
    private int bindBankCard;
    /**
     * captainTaxRate is also kept as text, so no rate calculation happens here.
     */
    private String captainTaxRate;
    private String hasWithdrawMsg;
    /**
     * invitatedNum and teamMemberNum are counts held as String; they are not checked against each
     * other or converted.
     */
    private String invitatedNum;
    private String invitationCode;
    private String sumEarnMoney;
    private String sumWithdrawMoney;
    private String teamLogoPath;
    private String teamMemberNum;
    private String teamName;
    private String teamNo;
    private String userType;
    private String waitEnterMoney;
    /**
     * withDrawType and userType are free text, and nothing here restricts them to a set of values.
     */
    private String withDrawType;

    public String getAbleWithdrawMoney() {
        return ableWithdrawMoney;
    }

    public int getBindBankCard() {
        return bindBankCard;
    }

    public String getCaptainTaxRate() {
        return captainTaxRate;
    }

    public String getHasWithdrawMsg() {
        return hasWithdrawMsg;
    }

    public String getInvitatedNum() {
        return invitatedNum;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getSumEarnMoney() {
        return sumEarnMoney;
    }

    public String getSumWithdrawMoney() {
        return sumWithdrawMoney;
    }

    public String getTeamLogoPath() {
        return teamLogoPath;
    }

    public String getTeamMemberNum() {
        return teamMemberNum;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public String getUserType() {
        return userType;
    }

    public String getWaitEnterMoney() {
        return waitEnterMoney;
    }

    public String getWithDrawType() {
        return withDrawType;
    }

    public void setAbleWithdrawMoney(String ableWithdrawMoney) {
        this.ableWithdrawMoney = ableWithdrawMoney;
    }

    public void setBindBankCard(int bindBankCard) {
        this.bindBankCard = bindBankCard;
    }

    public void setCaptainTaxRate(String captainTaxRate) {
        this.captainTaxRate = captainTaxRate;
    }

    public void setHasWithdrawMsg(String hasWithdrawMsg) {
        this.hasWithdrawMsg = hasWithdrawMsg;
    }

    public void setInvitatedNum(String invitatedNum) {
        this.invitatedNum = invitatedNum;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setSumEarnMoney(String sumEarnMoney) {
        this.sumEarnMoney = sumEarnMoney;
    }

    public void setSumWithdrawMoney(String sumWithdrawMoney) {
        this.sumWithdrawMoney = sumWithdrawMoney;
    }

    public void setTeamLogoPath(String teamLogoPath) {
        this.teamLogoPath = teamLogoPath;
    }

    public void setTeamMemberNum(String teamMemberNum) {
        this.teamMemberNum = teamMemberNum;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWaitEnterMoney(String waitEnterMoney) {
        this.waitEnterMoney = waitEnterMoney;
    }

    public void setWithDrawType(String withDrawType) {
        this.withDrawType = withDrawType;
    }
}

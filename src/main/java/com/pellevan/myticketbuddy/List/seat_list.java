/*
 * Represents one seat in a layout, combining two groups of fields. The annotated fields come from
 * JSON: the seat's grid position and size, its pricing, and availability flags. The unannotated
 * fields hold passenger details that the app fills through setters. Gson includes non-transient
 * fields by default, so if an instance is serialized back to JSON, the passenger fields also
 * appear under their Java names. OnSeatSelected passes lists of these objects, so a single object
 * carries both the seat data and the passenger attached to it.
 */
package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class seat_list {

    @SerializedName("id")
    private String id;
    /**
     * Row, column, zIndex, length and width are primitive ints, so an absent key reads as 0 and
     * cannot be told apart from a real 0.
     */
    @SerializedName("row")
    private int row;
    @SerializedName("column")
    private int column;
    @SerializedName("zIndex")
    private int zIndex;
    @SerializedName("length")
    private int length;
    @SerializedName("width")
    private int width;
    /**
     * Money amounts here are BigDecimal, so decimal values such as 0.10 parse exactly. Compare
     * them with compareTo, not equals: new BigDecimal("0.10").equals(new BigDecimal("0.1")) is
     * false because the scales differ (2 against 1).
     */
    @SerializedName("fare")
    private BigDecimal fare;
    @SerializedName("commission")
    private BigDecimal commission;
    @SerializedName("totalFareWithTaxes")
    private BigDecimal totalFareWithTaxes;
    @SerializedName("serviceTaxAmount")
    private BigDecimal serviceTaxAmount;
    @SerializedName("serviceTaxPer")
    private BigDecimal serviceTaxPer;
    /**
     * These charges are Double, unlike the BigDecimal amounts above. Combining the two types needs
     * a conversion such as BigDecimal.valueOf, and a Double null must be checked before unboxing.
     */
    @SerializedName("childFare")
    private Double childFare;
    @SerializedName("operatorServiceChargeAbsolute")
    private Double operatorServiceChargeAbsolute;
    @SerializedName("operatorServiceChargePercent")
    private Double operatorServiceChargePercent;
    /**
     * The Boolean flags are null when the key is absent, and unboxing a null in a condition throws
     * NullPointerException.
     */
    @SerializedName("available")
    private Boolean available;
    @SerializedName("ladiesSeat")
    private Boolean ladiesSeat;
    @SerializedName("ac")
    private Boolean ac;
    @SerializedName("sleeper")
    private Boolean sleeper;
    /**
     * The fields from here to the end have no annotation, so JSON parsing only sets them if the
     * keys match these exact names. They are otherwise set through the setters.
     */
    private String name;
    private String lastName;
    /**
     * Age, Sex and Title start with a capital letter, so their setters assign them without a this
     * prefix because the lowercase parameters do not shadow them.
     */
    private String Age;
    private String Sex;
    private String mobile;
    private String Title;
    private String email;
    private String idType;
    private String idNumber;
    private String nameOnId;
    /**
     * A Boolean, so it stays null rather than false until it is set.
     */
    private Boolean primary;

    public String getId() {
        return id;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * The accessor name follows the field spelling zIndex, which gives getzIndex and setzIndex.
     */
    public int getzIndex() {
        return zIndex;
    }

    public int getLength() {
        return length;
    }

    public int getWidth() {
        return width;
    }

    public BigDecimal getFare() {
        return fare;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public BigDecimal getTotalFareWithTaxes() {
        return totalFareWithTaxes;
    }

    public BigDecimal getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    public BigDecimal getServiceTaxPer() {
        return serviceTaxPer;
    }

    public Double getChildFare() {
        return childFare;
    }

    public Double getOperatorServiceChargeAbsolute() {
        return operatorServiceChargeAbsolute;
    }

    public Double getOperatorServiceChargePercent() {
        return operatorServiceChargePercent;
    }

    public Boolean getAvailable() {
        return available;
    }

    public Boolean getLadiesSeat() {
        return ladiesSeat;
    }

    public Boolean getAc() {
        return ac;
    }

    public Boolean getSleeper() {
        return sleeper;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAge() {
        return Age;
    }

    public String getSex() {
        return Sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return Title;
    }

    public String getEmail() {
        return email;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getNameOnId() {
        return nameOnId;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The BigDecimal reference is stored as given. Because BigDecimal is immutable, the stored
     * value cannot change afterwards.
     */
    public void setFare(BigDecimal fare) {
        this.fare = fare;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public void setTotalFareWithTaxes(BigDecimal totalFareWithTaxes) {
        this.totalFareWithTaxes = totalFareWithTaxes;
    }

    public void setServiceTaxAmount(BigDecimal serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    public void setServiceTaxPer(BigDecimal serviceTaxPer) {
        this.serviceTaxPer = serviceTaxPer;
    }

    public void setChildFare(Double childFare) {
        this.childFare = childFare;
    }

    public void setOperatorServiceChargeAbsolute(Double operatorServiceChargeAbsolute) {
        this.operatorServiceChargeAbsolute = operatorServiceChargeAbsolute;
    }

    public void setOperatorServiceChargePercent(Double operatorServiceChargePercent) {
        this.operatorServiceChargePercent = operatorServiceChargePercent;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setLadiesSeat(Boolean ladiesSeat) {
        this.ladiesSeat = ladiesSeat;
    }

    public void setAc(Boolean ac) {
        this.ac = ac;
    }

    public void setSleeper(Boolean sleeper) {
        this.sleeper = sleeper;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Age is kept as a string, so any numeric check needs parsing first.
     */
    public void setAge(String age) {
        Age = age;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setNameOnId(String nameOnId) {
        this.nameOnId = nameOnId;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }


}

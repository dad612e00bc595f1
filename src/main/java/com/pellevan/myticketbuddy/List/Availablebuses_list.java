/*
 * Holds one available-bus entry as Gson maps it from JSON. Each annotated field takes the JSON key
 * named in its @SerializedName, and every member is a reference type, so keys missing from the
 * response leave their fields null. The nested boardingPoints and droppingPoints lists hold point
 * objects parsed in the same pass. Getters and setters only read and assign the fields, with no
 * checks or conversion.
 */
package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable allows Java serialization of an instance, but that only succeeds if the element
 * types of boardingPoints and droppingPoints are serializable too. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing members makes
 * earlier serialized instances unreadable.
 */
public class Availablebuses_list implements Serializable {

    /**
     * The annotation string, not the Java name, decides which JSON key fills each field. Renaming
     * a field leaves parsing unchanged, but editing an annotation string stops that key from being
     * read.
     */
    @SerializedName("inventoryType")
    private Integer inventoryType;
    @SerializedName("routeScheduleId")
    private String routeScheduleId;
    @SerializedName("serviceId")
    private String serviceId;
    /**
     * The fare and the departure and arrival times stay as raw strings, so any arithmetic or time
     * comparison has to parse them first.
     */
    @SerializedName("fare")
    private String fare;
    @SerializedName("departureTime")
    private String departureTime;
    @SerializedName("arrivalTime")
    private String arrivalTime;
    /**
     * Integer rather than int, so a missing key yields null instead of 0, and callers that unbox
     * it must handle null.
     */
    @SerializedName("availableSeats")
    private Integer availableSeats;
    @SerializedName("operatorName")
    private String operatorName;
    @SerializedName("cancellationPolicy")
    private String cancellationPolicy;
    /**
     * These lists are whatever the JSON array held. They are null, not empty, when the key is
     * absent.
     */
    @SerializedName("boardingPoints")
    private List<Boarding_points_list> boardingPoints;
    @SerializedName("droppingPoints")
    private List<Dropping_points_list> droppingPoints;
    @SerializedName("busType")
    private String busType;
    @SerializedName("partialCancellationAllowed")
    private Boolean partialCancellationAllowed;
    @SerializedName("idProofRequired")
    private Boolean idProofRequired;
    @SerializedName("operatorId")
    private Integer operatorId;
    /**
     * Parsed as a Double, so sums built from it carry binary floating-point rounding.
     */
    @SerializedName("commPCT")
    private Double commPCT;
    /**
     * The JSON key keeps its leading lowercase m, which is why the accessors below are named
     * getmTicketAllowed and setmTicketAllowed.
     */
    @SerializedName("mTicketAllowed")
    private Boolean mTicketAllowed;
    /**
     * Every Boolean flag from here down is three-valued (true, false or null), and unboxing a null
     * into a boolean condition throws NullPointerException.
     */
    @SerializedName("isRTC")
    private Boolean isRTC;
    @SerializedName("isOpTicketTemplateRequired")
    private Boolean isOpTicketTemplateRequired;
    @SerializedName("isOpLogoRequired")
    private Boolean isOpLogoRequired;
    @SerializedName("isFareUpdateRequired")
    private Boolean isFareUpdateRequired;
    @SerializedName("is_child_concession")
    private Boolean is_child_concession;
    @SerializedName("isGetLayoutByBPDP")
    private Boolean isGetLayoutByBPDP;

    /**
     * Getters return the stored value as is, which includes null for keys the JSON did not
     * contain.
     */
    public Integer getInventoryType() {
        return inventoryType;
    }

    public String getRouteScheduleId() {
        return routeScheduleId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getFare() {
        return fare;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public Integer getAvailableSeats() {
        return availableSeats;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public List<Boarding_points_list> getBoardingPoints() {
        return boardingPoints;
    }

    public List<Dropping_points_list> getDroppingPoints() {
        return droppingPoints;
    }

    public String getBusType() {
        return busType;
    }

    public Boolean getPartialCancellationAllowed() {
        return partialCancellationAllowed;
    }

    public Boolean getIdProofRequired() {
        return idProofRequired;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public Double getCommPCT() {
        return commPCT;
    }

    /**
     * The accessor name follows the field spelling, so bean-style tools see a property named
     * mTicketAllowed.
     */
    public Boolean getmTicketAllowed() {
        return mTicketAllowed;
    }

    public Boolean getIsRTC() {
        return isRTC;
    }

    public Boolean getIsOpTicketTemplateRequired() {
        return isOpTicketTemplateRequired;
    }

    public Boolean getIsOpLogoRequired() {
        return isOpLogoRequired;
    }

    public Boolean getIsFareUpdateRequired() {
        return isFareUpdateRequired;
    }

    public Boolean getIs_child_concession() {
        return is_child_concession;
    }

    public Boolean getIsGetLayoutByBPDP() {
        return isGetLayoutByBPDP;
    }

    /**
     * Setters assign directly, with no validation of range, format or null.
     */
    public void setInventoryType(Integer inventoryType) {
        this.inventoryType = inventoryType;
    }

    public void setRouteScheduleId(String routeScheduleId) {
        this.routeScheduleId = routeScheduleId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setAvailableSeats(Integer availableSeats) {
        this.availableSeats = availableSeats;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    /**
     * The list reference is stored without copying, so later changes made by the caller show
     * through getBoardingPoints.
     */
    public void setBoardingPoints(List<Boarding_points_list> boardingPoints) {
        this.boardingPoints = boardingPoints;
    }

    public void setDroppingPoints(List<Dropping_points_list> droppingPoints) {
        this.droppingPoints = droppingPoints;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setPartialCancellationAllowed(Boolean partialCancellationAllowed) {
        this.partialCancellationAllowed = partialCancellationAllowed;
    }

    public void setIdProofRequired(Boolean idProofRequired) {
        this.idProofRequired = idProofRequired;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public void setCommPCT(Double commPCT) {
        this.commPCT = commPCT;
    }

    public void setmTicketAllowed(Boolean mTicketAllowed) {
        this.mTicketAllowed = mTicketAllowed;
    }

    public void setIsRTC(Boolean isRTC) {
        this.isRTC = isRTC;
    }

    public void setIsOpTicketTemplateRequired(Boolean isOpTicketTemplateRequired) {
        this.isOpTicketTemplateRequired = isOpTicketTemplateRequired;
    }

    public void setIsOpLogoRequired(Boolean isOpLogoRequired) {
        this.isOpLogoRequired = isOpLogoRequired;
    }

    public void setIsFareUpdateRequired(Boolean isFareUpdateRequired) {
        this.isFareUpdateRequired = isFareUpdateRequired;
    }

    public void setIs_child_concession(Boolean is_child_concession) {
        this.is_child_concession = is_child_concession;
    }

    public void setIsGetLayoutByBPDP(Boolean isGetLayoutByBPDP) {
        this.isGetLayoutByBPDP = isGetLayoutByBPDP;
    }
}

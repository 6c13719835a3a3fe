package com.quavonex.common.network.model;

/**
 * The course share poster: cover, name, price, purchase count and the link drawn as a QR code.
 */
public class SharePosterInfo {

    private String cover;
    private String name;
    /**
     * Boxed types: a field never set stays null, so callers check before unboxing.
     */
    private Double price;
    private Integer purchasedCount;
    private String link;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getPurchasedCount() {
        return purchasedCount;
    }

    public String getLink() {
        return link;
    }
}

/*
 * Carries one offer for the recommendations screen as a plain bean. Its four fields are 0 or null
 * until set through the setters.
 */
package jp.garrivan.papaikuji.data.model;

/**
 * おすすめ画面のオファー(/api/offer)。
 */
public class Offer {
    private int offerId;
    private String title;
    private String url;
    private String imageUrl;

    public Offer() {
    }

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

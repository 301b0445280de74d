/*
 * Carries one banner for the recommendations screen as a plain bean with a no-argument
 * constructor, so every field is 0 or null until set. BannerDataSource.getBanner returns it
 * wrapped in a Result.
 */
package jp.garrivan.papaikuji.data.model;

/**
 * おすすめ画面のバナー(/api/banner)。
 */
public class Banner {
    private int id;
    private int bannerId;
    private String image;
    private String imageUrl;
    private String url;
    /**
     * Same name and type as the parameter of BannerDataSource.clickBanner.
     */
    private int logId;

    public Banner() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }
}

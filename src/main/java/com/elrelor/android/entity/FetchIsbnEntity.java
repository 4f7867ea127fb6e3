/*
 * Describes one book looked up by ISBN. Gson decodes it from the keys in the @SerializedName
 * annotations, and Android components carry it as a Parcelable. The parcel order does not follow
 * field declaration order. writeToParcel starts with id, subtitle and pubdate and ends with
 * author, translator and originTitle, and the Parcel constructor must read in that same sequence.
 * Besides strings, the class holds two string lists, a nested ImagesEntity and one float,
 * imageScale, and each kind uses its own Parcel call. toString prints every field.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchIsbnEntity implements Parcelable {

    @SerializedName("alt")
    private String alt;
    @SerializedName("alt_title")
    private String altTitle;
    @SerializedName("author")
    private List<String> author;//作者
    @SerializedName("author_intro")
    private String authorIntro;//作者简介
    @SerializedName("binding")
    private String binding;
    @SerializedName("book_shelf_id")
    private String bookShelfId;
    @SerializedName("catalog")
    private String catalog;//书籍目录
    /**
     * Kept as a String and separate from the numeric imageScale; nothing in this class links the
     * two.
     */
    @SerializedName("enable_image_scale")
    private String enableImageScale;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;//封面图片
    /**
     * The only non-String scalar. Gson leaves it at 0.0 when the key is absent, and the Parcel
     * carries it with writeFloat and readFloat.
     */
    @SerializedName("image_scale")
    private float imageScale;
    /**
     * A nested object parcelled through ImagesEntity's Parcelable code, so ImagesEntity must
     * implement Parcelable.
     */
    @SerializedName("images")
    private ImagesEntity images;
    @SerializedName("isbn10")
    private String isbn10;//10位ISBN码
    @SerializedName("isbn13")
    private String isbn13;//13位ISBN码
    @SerializedName("origin_title")
    private String originTitle;//原名称
    /**
     * Held as a String as received, so parse it before comparing page counts numerically.
     */
    @SerializedName("pages")
    private String pages;
    @SerializedName("price")
    private String price;//价格
    @SerializedName("pubdate")
    private String pubdate;//出版时间
    @SerializedName("publisher")
    private String publisher;//出版商
    @SerializedName("subtitle")
    private String subtitle;//书籍副标题
    @SerializedName("summary")
    private String summary;//书籍简介
    @SerializedName("title")
    private String title;//标题
    @SerializedName("translator")
    private List<String> translator;//翻译者
    @SerializedName("url")
    private String url;

    /**
     * Gson uses this constructor to create the instance before it fills fields by reflection.
     * Without it, the Parcel constructor would be the only one.
     */
    public FetchIsbnEntity() {
    }

    /**
     * Each call's position is a contract with the Parcel constructor, which reads by position, not
     * by name. A new field appended after originTitle must also be read after originTitle. If it
     * were inserted after id in only one method, subtitle would shift into the new field and every
     * later string would move one slot along. The float and list reads would then consume the
     * wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(subtitle);
        parcel.writeString(pubdate);
        parcel.writeString(image);
        parcel.writeString(binding);
        parcel.writeString(catalog);
        parcel.writeString(pages);
        // Passes 0 as the flags instead of the incoming i. A null images value is written as a
        // null marker and read back as null.
        parcel.writeParcelable(images, 0);
        parcel.writeString(alt);
        parcel.writeString(publisher);
        parcel.writeString(isbn10);
        parcel.writeString(isbn13);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(altTitle);
        parcel.writeString(authorIntro);
        parcel.writeString(summary);
        parcel.writeString(price);
        // This float sits between price and enableImageScale. Reading it at another position or
        // with readString would misread everything after it.
        parcel.writeFloat(imageScale);
        parcel.writeString(enableImageScale);
        parcel.writeString(bookShelfId);
        // writeStringList writes the list length first. A null list is encoded so that
        // createStringArrayList below returns null.
        parcel.writeStringList(author);
        parcel.writeStringList(translator);
        parcel.writeString(originTitle);
    }

    public FetchIsbnEntity(Parcel parcel) {
        id = parcel.readString();
        subtitle = parcel.readString();
        pubdate = parcel.readString();
        image = parcel.readString();
        binding = parcel.readString();
        catalog = parcel.readString();
        pages = parcel.readString();
        // This class loader resolves the class name that writeParcelable stored ahead of the
        // ImagesEntity content.
        images = parcel.readParcelable(ImagesEntity.class.getClassLoader());
        alt = parcel.readString();
        publisher = parcel.readString();
        isbn10 = parcel.readString();
        isbn13 = parcel.readString();
        title = parcel.readString();
        url = parcel.readString();
        altTitle = parcel.readString();
        authorIntro = parcel.readString();
        summary = parcel.readString();
        price = parcel.readString();
        imageScale = parcel.readFloat();
        enableImageScale = parcel.readString();
        bookShelfId = parcel.readString();
        // Yields a new ArrayList of the strings, or null if the written list was null.
        author = parcel.createStringArrayList();
        translator = parcel.createStringArrayList();
        originTitle = parcel.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling. newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<FetchIsbnEntity> CREATOR = new Creator<FetchIsbnEntity>() {
        @Override
        public FetchIsbnEntity createFromParcel(Parcel parcel) {
            return new FetchIsbnEntity(parcel);
        }

        @Override
        public FetchIsbnEntity[] newArray(int i) {
            return new FetchIsbnEntity[i];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlt() {
        return alt;
    }

    public String getAltTitle() {
        return altTitle;
    }

    public List<String> getAuthor() {
        return author;
    }

    public String getAuthorIntro() {
        return authorIntro;
    }

    public String getBinding() {
        return binding;
    }

    public String getBookShelfId() {
        return bookShelfId;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getEnableImageScale() {
        return enableImageScale;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public float getImageScale() {
        return imageScale;
    }

    public ImagesEntity getImages() {
        return images;
    }

    public String getIsbn10() {
        return isbn10;
    }

    public String getIsbn13() {
        return isbn13;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public String getPages() {
        return pages;
    }

    public String getPrice() {
        return price;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTranslator() {
        return translator;
    }

    public String getUrl() {
        return url;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setAltTitle(String altTitle) {
        this.altTitle = altTitle;
    }

    public void setAuthor(List<String> author) {
        this.author = author;
    }

    public void setAuthorIntro(String authorIntro) {
        this.authorIntro = authorIntro;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public void setBookShelfId(String bookShelfId) {
        this.bookShelfId = bookShelfId;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setEnableImageScale(String enableImageScale) {
        this.enableImageScale = enableImageScale;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageScale(float imageScale) {
        this.imageScale = imageScale;
    }

    public void setImages(ImagesEntity images) {
        this.images = images;
    }

    public void setIsbn10(String isbn10) {
        this.isbn10 = isbn10;
    }

    public void setIsbn13(String isbn13) {
        this.isbn13 = isbn13;
    }

    /**
     * Unlike the other setters in this class, this one returns this, so calls can chain. For
     * example, entity.setOriginTitle(t).getOriginTitle() returns t.
     */
    public FetchIsbnEntity setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
        return this;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranslator(List<String> translator) {
        this.translator = translator;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Wraps each string in single quotes, imageScale included, so 1.5 shows as imageScale='1.5'.
     * The two lists print through List.toString as [a, b], and a null String field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "FetchIsbnEntity{" +
                "id='" + id + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", pubdate='" + pubdate + '\'' +
                ", image='" + image + '\'' +
                ", binding='" + binding + '\'' +
                ", catalog='" + catalog + '\'' +
                ", pages='" + pages + '\'' +
                ", images=" + images +
                ", alt='" + alt + '\'' +
                ", publisher='" + publisher + '\'' +
                ", isbn10='" + isbn10 + '\'' +
                ", isbn13='" + isbn13 + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", altTitle='" + altTitle + '\'' +
                ", authorIntro='" + authorIntro + '\'' +
                ", summary='" + summary + '\'' +
                ", price='" + price + '\'' +
                ", imageScale='" + imageScale + '\'' +
                ", enableImageScale='" + enableImageScale + '\'' +
                ", bookShelfId='" + bookShelfId + '\'' +
                ", author=" + author +
                ", translator=" + translator +
                ", originTitle='" + originTitle + '\'' +
                '}';
    }
}

/*
 * Holds one movie source's search hits: the source name, the SearchMovie list, paging state and an
 * optional subscription. It exposes them through the Verifiable and SubscriptionHolder interfaces.
 * Verification calls are forwarded to the MovieSource bean and fall back to false, null or no
 * action while that bean is null. Equality and hash depend only on the bean and the subscription,
 * so two results for the same source and subscription are equal whatever their names, pages or
 * movie lists.
 */
package app.movie.source;

import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.Verifiable;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;

import java.util.Objects;

import java.util.List;

public class SearchResult implements Verifiable, SubscriptionHolder {

    /**
     * 影视源
     */
    private MovieSource movieSourceBean;

    /**
     * 影视源名称
     */
    private String movieSourceName;

    /**
     * 搜索的电影列表
     */

    private List<SearchMovie> searchMovieBeans;
    private int page;
    private boolean hasMore;
    /**
     * 订阅
     */
    private Subscription subscription;

    /**
     * The bean, page, hasMore and subscription start as null, 0, false and null, and are filled in
     * later through the setters.
     */
    public SearchResult(String movieSourceName, List<SearchMovie> searchMovieBeans) {
        this.movieSourceName = movieSourceName;
        this.searchMovieBeans = searchMovieBeans;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchResult)) return false;
        SearchResult that = (SearchResult) o;
        // Name, movie list, page and hasMore are not compared, which matches the fields hashed in
        // hashCode.
        return Objects.equals(movieSourceBean, that.movieSourceBean) && Objects.equals(subscription, that.subscription);
    }

    public MovieSource getMovieSourceBean() {
        return movieSourceBean;
    }

    public String getMovieSourceName() {
        return movieSourceName;
    }

    public int getPage() {
        return page;
    }

    public List<SearchMovie> getSearchMovieBeans() {
        return searchMovieBeans;
    }

    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public String getVerificationUrl() {
        if (this.movieSourceBean == null) {
            return null;
        }
        return movieSourceBean.getVerificationUrl();
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int hashCode() {
        return Objects.hash(movieSourceBean, subscription);
    }

    @Override
    public boolean isNeedVerification() {
        if (this.movieSourceBean == null) {
            return false;
        }
        return movieSourceBean.isNeedVerification();
    }

    @Override
    public boolean isSubscription() {
        // Decided by SubscriptionUtils with this whole holder, not by testing the subscription
        // field for null here.
        return SubscriptionUtils.hasSubscription(this);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMovieSourceBean(MovieSource movieSourceBean) {
        this.movieSourceBean = movieSourceBean;
    }

    public void setMovieSourceName(String movieSourceName) {
        this.movieSourceName = movieSourceName;
    }

    @Override
    public void setNeedVerification(boolean needVerification) {
        // Ignored when no bean is set yet, so a flag set before setMovieSourceBean is dropped
        // rather than kept for later.
        if (this.movieSourceBean == null) {
            return;
        }
        movieSourceBean.setNeedVerification(needVerification);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchMovieBeans(List<SearchMovie> searchMovieBeans) {
        this.searchMovieBeans = searchMovieBeans;
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void setVerificationUrl(String verificationUrl) {
        // Like setNeedVerification, the URL is stored on the bean only, so it is lost if the bean
        // is still null.
        if (this.movieSourceBean == null) {
            return;
        }
        movieSourceBean.setVerificationUrl(verificationUrl);
    }


}

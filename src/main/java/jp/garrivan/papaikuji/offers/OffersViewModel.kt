/*
 * Holds the offers screen's banner and offer list, and turns taps on them into one-shot
 * URL-opening events. start() launches two independent coroutines. Each one writes its LiveData
 * only on Result.Success, so a failed load leaves the earlier value in place. openBanner and
 * openOffer build a final URL and pass it to openUrl. openUrl emits exactly one of three events:
 * launch Zoom, open in the in-app browser, or open externally.
 */
package jp.garrivan.papaikuji.offers

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Banner
import jp.garrivan.papaikuji.data.model.Offer
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.ClickBannerUseCase
import jp.garrivan.papaikuji.domain.GetBannerUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetOffersUseCase
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.URLUtil
import kotlinx.coroutines.launch

class OffersViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getBannerUseCase: GetBannerUseCase,
    private val clickBannerUseCase: ClickBannerUseCase,
    private val getOffersUseCase: GetOffersUseCase
) : ViewModel() {

    private val _banner = MutableLiveData<Banner>()
    val banner: LiveData<Banner> = _banner

    private val _offers = MutableLiveData<List<Offer>>()
    val offers: LiveData<List<Offer>> = _offers

    private val _openUrlEvent = MutableLiveData<Event<String>>()
    val openUrlEvent: LiveData<Event<String>> = _openUrlEvent

    private val _offerOpenedEvent = MutableLiveData<Event<Offer>>()
    val offerOpenedEvent: LiveData<Event<Offer>> = _offerOpenedEvent

    private val _openUrlInAppEvent = MutableLiveData<Event<String>>()
    val openUrlInAppEvent: LiveData<Event<String>> = _openUrlInAppEvent

    private val _launchZoomEvent = MutableLiveData<Event<String>>()
    val launchZoomEvent: LiveData<Event<String>> = _launchZoomEvent

    fun start() {
        fetchBanner()
        fetchOffers()
    }

    private fun fetchBanner() = viewModelScope.launch {
        val banner = getBannerUseCase()
        if (banner is Result.Success) _banner.value = banner.data
    }

    private fun fetchOffers() = viewModelScope.launch {
        val offers = getOffersUseCase()
        if (offers is Result.Success) _offers.value = offers.data
    }

    /**
     * The click is recorded in a separate child coroutine, so waiting for the baby lookup doesn't
     * hold it back. If the baby can't be loaded or is null, the click is still recorded but no URL
     * is opened.
     */
    fun openBanner(banner: Banner, phoneId: String) = viewModelScope.launch {
        viewModelScope.launch {
            clickBannerUseCase(banner)
        }

        val getBabyResult = getCurrentBabyUseCase()
        var baby: Baby? = null
        if (getBabyResult is Result.Success) {
            baby = getBabyResult.data
        }
        if (baby == null) {
            return@launch
        }

        // The parameters are appended in a fixed order: phone id, child name, gender, then
        // birthday. The birthday is formatted by DateUtil.toDateStoreFormat.
        val openUrl = URLUtil.addParameter(banner.url, PARAM_CLICK_PHONE_ID, phoneId)
                .run { URLUtil.addParameter(this, PARAM_CHILD_NAME, baby.name) }
                .run { URLUtil.addParameter(this, PARAM_GENDER, "${baby.gender}") }
                .run {
                    URLUtil.addParameter(
                            this, PARAM_BIRTH_DAY,
                            DateUtil.toDateStoreFormat(baby.birthday)
                    )
                }

        openUrl(openUrl)
    }

    fun openOffer(offer: Offer, phoneId: String) {
        // Every literal #PHONE_ID# in the URL is replaced by phoneId. A null url throws at the !!
        // below, before the opened event is posted.
        val url = offer.url?.replace(Regex("#PHONE_ID#"), phoneId)
        openUrl(url!!)
        _offerOpenedEvent.value = Event(offer)
    }

    private fun openUrl(url: String) {
        // The Zoom check runs first, so a Zoom link never reaches the in-app browser decision.
        when {
            shouldLaunchZoom(url) -> {
                _launchZoomEvent.value = Event(url)
            }
            shouldOpenInAppBrowser(url) -> {
                _openUrlInAppEvent.value = Event(url)
            }
            else -> {
                _openUrlEvent.value = Event(url)
            }
        }
    }

    private fun shouldLaunchZoom(url: String): Boolean {
        // The host is null for URLs that have no authority part, and that gives false. Any host
        // containing the text matches, including subdomains.
        return Uri.parse(url).host?.contains("zoom.us") ?: false
    }

    /**
     * Every URL lacking this ad prefix opens in-app, so only ad links reach the external branch.
     */
    private fun shouldOpenInAppBrowser(url: String): Boolean {
        // 広告リンクはアプリ内ブラウザでは開かない
        return !(url.contains("https://ad.sample-app.example"))
    }

    /**
     * Query parameter names appended to banner URLs in openBanner.
     */
    companion object {
        const val PARAM_CLICK_PHONE_ID = "phone_id"
        const val PARAM_CHILD_NAME = "child_name"
        const val PARAM_GENDER = "gender"
        const val PARAM_BIRTH_DAY = "birthday"
    }

}

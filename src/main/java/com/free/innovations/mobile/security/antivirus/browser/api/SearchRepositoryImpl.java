/*
 * Stores the browser's search state in one AppPreferences store: configuration, the chosen engine,
 * speed dials, hot words, bookmarks, UI flags and timestamps. Model objects are saved as JSON
 * through a single Gson instance. The fetch methods build a shared parameter map with
 * buildRequestParams and return the NewConfigService Observable unchanged, and callers write
 * results back through setConfig, setSetting and setDetail. Most getters fall back to built-in
 * resources when their key is empty. Each bookmark method re-reads the whole stored list, changes
 * it and writes it back.
 */
package com.free.innovations.mobile.security.antivirus.browser.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordGroups;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.SearchConfig;
import com.free.innovations.mobile.security.antivirus.browser.model.SearchParams;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialItem;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkList;
import com.free.innovations.mobile.security.antivirus.service.manager.SafeLockManager;
import com.free.innovations.mobile.security.antivirus.service.source.model.RequestParams;
import com.free.innovations.mobile.security.antivirus.service.source.utils.NewConfigService;
import com.free.innovations.mobile.security.antivirus.util.ChannelUtils;
import com.free.innovations.mobile.security.antivirus.util.network.ApiClient;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

public class SearchRepositoryImpl implements BrowserApi {
    /**
     * Created once from ApiClient in the constructor; every network method in this class calls
     * through it.
     */
    private NewConfigService mConfigService;
    private final Context mContext;
    /**
     * Single backing store for every value here. Keys are string literals repeated in each
     * getter/setter pair, so renaming a key in only one place separates the two.
     */
    private net.grandcentrix.tray.AppPreferences mPreferences;
    private Gson mGson;

    public SearchRepositoryImpl(Context context) {
        // checkNotNull throws NullPointerException for a null context, so construction fails
        // before the preferences store or any resource lookup uses it.
        mContext = com.google.common.base.Preconditions.checkNotNull(context);
        mPreferences = new net.grandcentrix.tray.AppPreferences(mContext);
        mConfigService = ApiClient.getInstance().createService(NewConfigService.class);
        mGson = new Gson();
    }


    @Override
    public Observable<SearchConfig> getUrlList() {
        // The map, including its timestamp, is built when this method runs, not when the returned
        // Observable is subscribed.
        Map<String, Object> params = buildRequestParams();
        return mConfigService.getSearchConfig(params);
    }

    public SearchConfig loadSearchConfig() {
        // Reads the JSON written by setConfig. With nothing stored, it builds a config whose
        // search and hot-word URLs are both the default ask URL resource. getToken and getUserId
        // come through here on every call, so each call parses the JSON again.
        String stringData = mPreferences.getString("SEARCH_CONFIG", "");
        SearchConfig config;
        if(TextUtils.isEmpty(stringData)){
            config = new SearchConfig.SearchConfigBuilder()
                    .withSearchUrl(mContext.getString(R.string.common_search_ask_url))
                    .withHotWordUrl(mContext.getString(R.string.common_search_ask_url))
                    .build();
        }else{
            config = mGson.fromJson(stringData, SearchConfig.class);
        }
        return config;
    }

    @Override
    public void setConfig(SearchConfig data) {
        mPreferences.put("SEARCH_CONFIG", mGson.toJson(data));
    }

    @Override
    public Observable<SpeedDialResponse> getConfigList() {
        Map<String, Object> params = buildRequestParams();
        return mConfigService.getSpeeddailConfig(params);
    }

    @Override
    public String getToken() {
        // The saved engine choice from setToken takes priority; the stored config's search URL is
        // only the default for a missing key. The empty check then covers a saved empty string or
        // a config with an empty or null search URL, both of which fall back to the ask URL.
        String token = mPreferences.getString("SEARCH_ENGINE_URL", loadSearchConfig().getSearchUrl());
        String result;
        if (TextUtils.isEmpty(token)) {
            result = mContext.getString(R.string.common_search_ask_url);
        } else {
            result = token;
        }
        return result;
    }

    @Override
    public String getUserId() {
        // Returns the stored config's hot-word URL, or the ask URL when that is null or empty.
        // submitReport sends this value for clicks that do not come from a search page.
        String userId = loadSearchConfig().getHotWordUrl();
        String result;
        if (TextUtils.isEmpty(userId)) {
            result = mContext.getString(R.string.common_search_ask_url);
        } else {
            result = userId;
        }
        return result;
    }

    @Override
    public List<List<SpeedDialItem>> getGroups(){
        // Splits the speed dials into pages of eight. For 12 items, count = 1 gives a page of
        // items 0–7, and remain = 4 adds a second page of items 8–11. Each page is a subList view
        // sharing itemList's storage; getCommonUrlData returns a new list on each call.
        List<List<SpeedDialItem>> huanjiebaoList = new ArrayList<>();
        List<SpeedDialItem> itemList = getCommonUrlData().getSpeedDials();
        int count = itemList.size()/8;
        for(int i=0; i<count; i++){
            huanjiebaoList.add(itemList.subList(i*8, (i+1)*8));
        }
        int remain = itemList.size()%8;
        if(0!=remain){
            huanjiebaoList.add(itemList.subList(count*8, remain+count*8));
        }
        return huanjiebaoList;
    }

    @Override
    public List<SpeedDialItem> getItems(){
        // Builds the six fixed engines in display order. An engine is checked only when its URL
        // resource equals the current engine URL exactly, so with the default ask URL, or any
        // unknown URL, none is checked.
        String url = getSearchEngineUrl();
        List<SpeedDialItem> commonUrlModels = new ArrayList<>();
        commonUrlModels.add(new SpeedDialItem().setName(mContext.getString(R.string.common_google)).setIconId(R.mipmap.browser_safe_search_google_icon).setClickUrl(mContext.getString(R.string.common_search_google_url)).setChecked(mContext.getString(R.string.common_search_google_url).equals(url)));
        commonUrlModels.add(new SpeedDialItem().setName(mContext.getString(R.string.common_baidu)).setIconId(R.mipmap.browser_safe_search_baidu_icon).setClickUrl(mContext.getString(R.string.common_search_baidu_url)).setChecked(mContext.getString(R.string.common_search_baidu_url).equals(url)));
        commonUrlModels.add(new SpeedDialItem().setName(mContext.getString(R.string.common_yahoo)).setIconId(R.mipmap.browser_safe_search_yahoo_icon).setClickUrl(mContext.getString(R.string.common_search_yahoo_url)).setChecked(mContext.getString(R.string.common_search_yahoo_url).equals(url)));
        commonUrlModels.add(new SpeedDialItem().setName(mContext.getString(R.string.common_bing)).setIconId(R.mipmap.browser_safe_search_bing_icon).setClickUrl(mContext.getString(R.string.common_search_bing_url)).setChecked(mContext.getString(R.string.common_search_bing_url).equals(url)));
        commonUrlModels.add(new SpeedDialItem().setName(mContext.getString(R.string.common_aol)).setIconId(R.mipmap.browser_safe_search_aol_icon).setClickUrl(mContext.getString(R.string.common_search_aol_url)).setChecked(mContext.getString(R.string.common_search_aol_url).equals(url)));
        commonUrlModels.add(new SpeedDialItem().setName(mContext.getString(R.string.common_duckduckgo)).setIconId(R.mipmap.browser_safe_search_duck_icon).setClickUrl(mContext.getString(R.string.common_search_duckduckgo_url)).setChecked(mContext.getString(R.string.common_search_duckduckgo_url).equals(url)));
        return commonUrlModels;
    }

    @Override
    public String encodeParams(boolean hasUrlSchemeHint, String url, String query) {
        if (hasUrlSchemeHint) {
            if (!query.contains("http://") && (!query.contains("https://"))) {
                query = "http://" + query;
            }
        } else {
            query = this.buildUrl(url, query);
        }
        return query;
    }

    @Override
    public String buildUrl(String url, HotWord hotWord) {
        // The hot word's title serves as the query text.
        return buildUrl(url, hotWord.getTitle());
    }

    /**
     * Replaces every occurrence of {query}, {local}, {aid} and {device_id}; both {aid} and
     * {device_id} receive the Android ID. The query is URL-encoded (UTF-8) before it is inserted.
     * For "...?q={query}&hl={local}" and "fish & chips", the result is "...?q=fish+%26+chips&hl="
     * followed by the locale from ChannelUtils.
     */
    private String buildUrl(String urlTemplate, String query) {
        String result;
        if (urlTemplate.contains("{query}")) {
            try {
                result = urlTemplate.replace("{query}", URLEncoder.encode(query, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this raw, unencoded insertion
                // is reached only if encoding throws.
                result = urlTemplate.replace("{query}", query);
            }
        } else {
            result = urlTemplate;
        }
        if (result.contains("{local}")) {
            result = result.replace("{local}", ChannelUtils.getLocale(mContext));
        }

        if (result.contains("{aid}")) {
            result = result.replace("{aid}", ChannelUtils.getAndroidId(mContext));
        }

        if (result.contains("{device_id}")) {
            result = result.replace("{device_id}", ChannelUtils.getAndroidId(mContext));
        }

        return result;
    }

    public String getSearchEngineUrl(){
        // Unlike getToken, the default here is the ask URL resource rather than the stored
        // config's search URL, so the two can return different values before setToken is first
        // called.
        return mPreferences.getString("SEARCH_ENGINE_URL", mContext.getString(R.string.common_search_ask_url));
    }

    @Override
    public void setToken(String url){
        mPreferences.put("SEARCH_ENGINE_URL", url);
    }

    @Override
    public boolean isUpdating() {
        // Shares its key with setEnabled and reads false until that has been called.
        return mPreferences.getBoolean("SEARCH_BAR_SHOW", false);
    }

    @Override
    public void setEnabled(boolean showed) {
        mPreferences.put("SEARCH_BAR_SHOW", showed);
    }

    @Override
    public boolean isSyncing() {
        // Shares its key with setNotify. It defaults to true, unlike the other two flags.
        return mPreferences.getBoolean("SEARCH_MENU_MORE", true);
    }

    @Override
    public void setNotify(boolean notify) {
        mPreferences.put("SEARCH_MENU_MORE", notify);
    }

    @Override
    public boolean isValid() {
        // Shares its key with setFlag and reads false until that has been called.
        return mPreferences.getBoolean("SEARCH_CLICK_SHORTCUT", false);
    }

    @Override
    public void setFlag(boolean shortcutClicked) {
        mPreferences.put("SEARCH_CLICK_SHORTCUT", shortcutClicked);
    }

    public HotWordResponse getHotWordData(){
        // Reads the JSON written by setDetail. With nothing stored, it returns a freshly
        // constructed response instead.
        String data = mPreferences.getString("SEARCH_NEW_HOT_WORD_DATA", "");
        HotWordResponse hotWord;

        if(TextUtils.isEmpty(data)){
            hotWord = new HotWordResponse();
        }else{
            hotWord = mGson.fromJson(data, HotWordResponse.class);
        }

        return  hotWord;
    }

    @Override
    public void setDetail(HotWordResponse data) {
        mPreferences.put("SEARCH_NEW_HOT_WORD_DATA", mGson.toJson(data));
    }

    public SpeedDialResponse getCommonUrlData(){
        // With nothing stored, it builds twelve built-in speed dials with the bookmarks entry
        // first. A stored list replaces them entirely. The default list is rebuilt on every call.
        String data = mPreferences.getString("COMMON_URL_DATA", "");
        SpeedDialResponse commonUrl;

        if(TextUtils.isEmpty(data)){
            commonUrl = new SpeedDialResponse();
            List<SpeedDialItem> items = new ArrayList<>();
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_bookmarks)).setIconId(R.mipmap.browser_safe_bookmarks_icon).setClickUrl(mContext.getString(R.string.common_bookmarks_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_facebook)).setIconId(R.mipmap.browser_safe_facebook_icon).setClickUrl(mContext.getString(R.string.common_facebook_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_youtube)).setIconId(R.mipmap.browser_safe_youtube_icon).setClickUrl(mContext.getString(R.string.common_youtube_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_amazon)).setIconId(R.mipmap.browser_safe_amazon_icon).setClickUrl(mContext.getString(R.string.common_amazon_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_magazine)).setIconId(R.mipmap.browser_safe_news_icon).setClickUrl(mContext.getString(R.string.common_magazine_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_macys)).setIconId(R.mipmap.browser_safe_macys_icon).setClickUrl(mContext.getString(R.string.common_macys_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_booking)).setIconId(R.mipmap.browser_safe_booking_icon).setClickUrl(mContext.getString(R.string.common_booking_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_homedepot)).setIconId(R.mipmap.browser_safe_homedepot_icon).setClickUrl(mContext.getString(R.string.common_homedepot_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_google)).setIconId(R.mipmap.browser_safe_google_icon).setClickUrl(mContext.getString(R.string.common_google_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_yahoo)).setIconId(R.mipmap.browser_safe_yahoo_icon).setClickUrl(mContext.getString(R.string.common_yahoo_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_twitter)).setIconId(R.mipmap.browser_safe_twitter_icon).setClickUrl(mContext.getString(R.string.common_twitter_url)));
            items.add(new SpeedDialItem().setName(mContext.getString(R.string.common_ebay)).setIconId(R.mipmap.browser_safe_ebay_icon).setClickUrl(mContext.getString(R.string.common_ebay_url)));
            commonUrl.setSpeedDials(items);
        }else{
            commonUrl = mGson.fromJson(data, SpeedDialResponse.class);
        }

        return commonUrl;
    }

    @Override
    public void setSetting(SpeedDialResponse commongUrlData) {
        // Prepends a bookmarks entry to the caller's own list before saving. The list therefore
        // changes in place, and the stored list starts with bookmarks, as the built-in default
        // does.
        commongUrlData.getSpeedDials().add(0, new SpeedDialItem().setName(mContext.getString(R.string.common_bookmarks)).setIconId(R.mipmap.browser_safe_bookmarks_icon).setClickUrl(mContext.getString(R.string.common_bookmarks_url)));
        mPreferences.put("COMMON_URL_DATA", mGson.toJson(commongUrlData));
    }

    @Override
    public long getLastUpdateTime() {
        // Zero means setUpdateTime has not stored a time yet.
        return mPreferences.getLong("COMMON_URL_DATA_LAST_TIME", 0L);
    }

    @Override
    public void setUpdateTime(long lastTime) {
        mPreferences.put("COMMON_URL_DATA_LAST_TIME", lastTime);
    }

    @Override
    public void refresh() {
        // Passes the stored hot-word JSON string, or an empty string when none is stored, to
        // SafeLockManager as its lock key.
        String lockKey = mPreferences.getString("SEARCH_NEW_HOT_WORD_DATA", "");
        SafeLockManager.getInstance(mContext).setLockKey(lockKey);
    }

    @Override
    public long getCacheSize() {
        // Returns the long that setExpireTime stores under the hot-word time key, or 0 if it was
        // never set.
        return mPreferences.getLong("SEARCH_HOT_WORD_DATA_LAST_TIME", 0L);
    }

    @Override
    public void setExpireTime(long lastTime) {
        mPreferences.put("SEARCH_HOT_WORD_DATA_LAST_TIME", lastTime);
    }

    @Override
    public int getCount() {
        // Starts from the sixth engine's icon. Any URL that matches no branch, including the
        // default ask URL, keeps that icon, the same one the last branch assigns.
        int resId = R.mipmap.browser_safe_search_duck_icon;

        String url = getSearchEngineUrl();

        if(url.equals(mContext.getString(R.string.common_search_google_url))){
            resId = R.mipmap.browser_safe_search_google_icon;
        }else if(url.equals(mContext.getString(R.string.common_search_baidu_url))){
            resId = R.mipmap.browser_safe_search_baidu_icon;
        }else if(url.equals(mContext.getString(R.string.common_search_yahoo_url))){
            resId = R.mipmap.browser_safe_search_yahoo_icon;
        }else if(url.equals(mContext.getString(R.string.common_search_bing_url))){
            resId = R.mipmap.browser_safe_search_bing_icon;
        }else if(url.equals(mContext.getString(R.string.common_search_aol_url))){
            resId = R.mipmap.browser_safe_search_aol_icon;
        }else if(url.equals(mContext.getString(R.string.common_search_duckduckgo_url))){
            resId = R.mipmap.browser_safe_search_duck_icon;
        }

        return resId;
    }

    @Override
    public Observable<HotWordResponse> fetchDetails() {
        // Uses the same common parameters as getUrlList and getConfigList.
        Map<String, Object> params = buildRequestParams();
        return mConfigService.getHotWordModel(params);
    }

    @Override
    public Observable<ResponseBody> submitReport(String title, String cover, String keyword, String sourceStr, boolean clickSearch) {
        // URL-encodes each text field before it goes into the parameter map. keyword may be null
        // or empty and is then left out. title, cover and sourceStr are passed to
        // URLEncoder.encode without a check, so they must not be null.
        SearchParams request = new SearchParams();

        String timestamp;
        String appId;
        String searchToken;
        String hotWordToken;
        try {
            title = URLEncoder.encode(title, "UTF-8");
            if (!TextUtils.isEmpty(keyword)) {
                keyword = URLEncoder.encode(keyword, "UTF-8");
            }
            cover = URLEncoder.encode(cover, "UTF-8");
            timestamp = URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "UTF-8");
            appId = URLEncoder.encode("com.free.innovations.mobile.security.antivirus", "UTF-8");
            searchToken = URLEncoder.encode(getToken(), "UTF-8");
            hotWordToken = URLEncoder.encode(getUserId(), "UTF-8");
            sourceStr = URLEncoder.encode(sourceStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Reported to the crash service. Fields encoded before the exception stay encoded and
            // later ones stay raw, while the four generated values below are reset to their raw
            // forms.
            CrashReport.postCatchedException(e);
            // Fall back to the raw values
            timestamp = String.valueOf(System.currentTimeMillis());
            appId = "com.free.innovations.mobile.security.antivirus";
            searchToken = getToken();
            hotWordToken = getUserId();
        }
        request.withTitle(title);
        if(!TextUtils.isEmpty(keyword)){
            request.withKeyword(keyword);
        }
        // An empty cover stays empty after encoding and is left out of the request.
        if (!TextUtils.isEmpty(cover)) {
            request.withCoverImageUrl(cover);
        }

        request.withTimestamp(timestamp);
        request.withAppId(appId);
        // With clickSearch true, no search URL is sent. The source check runs on the encoded
        // sourceStr; both literals contain only letters and underscores, which URLEncoder leaves
        // unchanged, so encoding does not affect the match.
        if (!clickSearch) {
            if (TextUtils.equals(sourceStr, "source_browser_search") || TextUtils.equals(sourceStr, "source_locker_screen_search")) {
                request.withSearchUrl(searchToken); //搜索页面的token.
            } else {
                request.withSearchUrl(hotWordToken); //其他为热词token.
            }
        }
        request.withSource(sourceStr);

        Map<String, Object> map = request.getMap();

        return mConfigService.postClickHotWord(map);
    }

    public Observable<List<BookmarkItem>> getBookmarks() {
        // The list is read when this method is called, and Observable.just emits that snapshot to
        // subscribers.
        List<BookmarkItem> bookmarkItems = readBookmarks();
        return Observable.just(bookmarkItems);
    }

    public Observable<String> addBookmark(String title,String url,boolean safeSearch) {
        List<BookmarkItem> bookmarkItems = readBookmarks();
        // Deduplicates by exact URL. Adding a URL that is already stored writes nothing and keeps
        // the earlier title. The returned Observable emits an empty string in both cases.
        if(!containsBookmark(bookmarkItems, url)){
            BookmarkItem item = new BookmarkItem();
            item.setUrl(url);
            item.setTitle(title);
            // The safeSearch argument is stored through setHotWord.
            item.setHotWord(safeSearch);
            bookmarkItems.add(item);
            BookmarkList bookmarkList = new BookmarkList();
            bookmarkList.setBookmarks(bookmarkItems);
            mPreferences.put("BROWSE_BOOK_MARKES", mGson.toJson(bookmarkList));
        }
        return Observable.just("");
    }

    public Observable<List<BookmarkItem>> removeBookmarks(List<BookmarkItem> bookmarks) {
        List<BookmarkItem> bookmarkItems = readBookmarks();
        // If the caller passes as many items as are stored, the whole list is cleared without
        // comparing URLs. Otherwise each stored item whose URL matches any passed item is removed.
        if (bookmarkItems.size() == bookmarks.size()) {
            bookmarkItems.clear();
        } else {
            for (int i =0; i < bookmarkItems.size(); i++) {
                BookmarkItem item = bookmarkItems.get(i);
                for (BookmarkItem bookmarkItem : bookmarks) {
                    if(item.getUrl().equals(bookmarkItem.getUrl())){
                        bookmarkItems.remove(i);
                        // Steps back so the item that shifted into index i is checked next. Stored
                        // [a,b,c] with [b] passed removes b at i=1; i drops to 0 and then rises to
                        // 1, so c is still compared.
                        i--;
                        break;
                    }
                }
            }
        }
        saveBookmarks(bookmarkItems);
        return Observable.just(bookmarkItems);
    }

    private void saveBookmarks(List<BookmarkItem> bookmarkItems) {
        BookmarkList bookmarkList = new BookmarkList();
        bookmarkList.setBookmarks(bookmarkItems);
        mPreferences.put("BROWSE_BOOK_MARKES", mGson.toJson(bookmarkList));
    }

    public void removeBookmark(String url) {
        // Removes only the first stored item with this URL; addBookmark's dedup normally leaves at
        // most one. The list is saved even when nothing matches. url must not be null, because
        // equals is called on it.
        List<BookmarkItem> bookmarkItems = readBookmarks();
        for (int i = 0; i < bookmarkItems.size(); i++) {
            BookmarkItem item = bookmarkItems.get(i);
            if(url.equals(item.getUrl())){
                bookmarkItems.remove(i);
                break;
            }
        }
        saveBookmarks(bookmarkItems);
    }

    public void markSearchClickHome() {
        // getSearchClickHomeTime reports the time stored here. clearSearchClickHome writes 0,
        // which reads the same as never set.
        mPreferences.put("BROWSE_SEARCH_CLICK_HOME_TIME", System.currentTimeMillis());
    }

    public void clearSearchClickHome() {
        mPreferences.put("BROWSE_SEARCH_CLICK_HOME_TIME", 0L);
    }

    public boolean isBookmarked(String url) {
        List<BookmarkItem> bookmarkItems = readBookmarks();
        return containsBookmark(bookmarkItems ,url);
    }

    public Long getSearchClickHomeTime() {
        return mPreferences.getLong("BROWSE_SEARCH_CLICK_HOME_TIME", 0L);
    }

    private boolean containsBookmark(List<BookmarkItem> bookmarkItems, String url) {
        // Exact, case-sensitive string match against each stored URL. url must not be null.
        boolean exists = false;
        for (BookmarkItem bookmarkItem : bookmarkItems) {
            if(url.equals(bookmarkItem.getUrl())){
                exists = true;
                break;
            }
        }
        return exists;
    }

    public List<BookmarkItem> readBookmarks() {
        // Returns a new empty ArrayList when nothing is stored, otherwise the list Gson
        // deserialized. Callers such as addBookmark and removeBookmarks change this list and save
        // it back.
        List<BookmarkItem> bookmarkItems = new ArrayList<>();
        String s = mPreferences.getString("BROWSE_BOOK_MARKES", "");
        if(!TextUtils.isEmpty(s)){
            BookmarkList bookmarkList = mGson.fromJson(s, BookmarkList.class);
            bookmarkItems = bookmarkList.getBookmarks();
        }
        return bookmarkItems;
    }


    /**
     * 获取热词
     */
    @Override
    public HotWordGroups getDatabase(){
        // Filters and shuffles the stored hot words, then keeps only full pages of nine. For
        // example, 20 valid words give two pages and the last 2 are dropped, and fewer than nine
        // give no pages.
        HotWordResponse details = getHotWordData();
        HotWordGroups groups = new HotWordGroups();
        List<List<HotWord>> list = new ArrayList<>();
        List<HotWord> hotWords = shuffleHotWords(details.getHotWords());
        int count = hotWords.size() / 9;
        for(int i=0;i<count;i++){
            list.add(hotWords.subList(i*9, (i+1)*9));
        }
        groups.setHotWords(list);
        return groups;
    }

    /**
     * 对列表进行随机排序
     */
    private List<HotWord> shuffleHotWords(List<HotWord> hotWords) {
        // Draws random unused indexes until each filtered word has been placed once, which gives a
        // permutation. Later draws retry more often as slots fill. A new Random is created for
        // each element. An empty filtered list yields an empty result.
        List<HotWord> targetList = filterValidHotWords(hotWords);
        List<HotWord> list = new ArrayList<>();
        boolean[] flag = new boolean[targetList.size()];
        for (int i=0; i<targetList.size(); i++) {
            Random random = new Random();
            int index = random.nextInt(targetList.size());
            while (flag[index]) {
                index = random.nextInt(targetList.size());
            }
            flag[index] = true;
            list.add(targetList.get(index));
        }
        return list;
    }

    /**
     * 过滤掉无效数据
     */
    private List<HotWord> filterValidHotWords(List<HotWord> hotWords) {
        // Keeps the original order; shuffleHotWords reorders afterwards.
        List<HotWord> filterList = new ArrayList<>();
        for (int i = 0; i < hotWords.size(); i++) {
            HotWord hotWord = hotWords.get(i);
            if(isValidHotWord(hotWord)){
                filterList.add(hotWord);
            }
        }
        return filterList;
    }

    /**
     * 判断热词是否有效
     */
    private boolean isValidHotWord(HotWord hotWord) {
        // A hot word counts only when its cover image URL is non-null and non-empty.
        return !TextUtils.isEmpty(hotWord.getCoverImageUrl());
    }

    /**
     * 构建参数
     */
    private Map<String, Object> buildRequestParams() {
        RequestParams requestBuilder = new RequestParams();
        // Country comes from the resource configuration's locale, lower-cased, so "US" becomes
        // "us".
        requestBuilder.setCountry(mContext.getResources().getConfiguration().locale.getCountry().toLowerCase());
        requestBuilder.setPackageName("com.free.innovations.mobile.security.antivirus");
        // The app version sent is a fixed literal, not read from the package at runtime.
        requestBuilder.setAppVersion(String.valueOf(21));
        requestBuilder.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
        requestBuilder.setTimestamp(String.valueOf(System.currentTimeMillis()));
        String aid = ChannelUtils.getAndroidId(mContext);
        String locale = ChannelUtils.getLocale(mContext);
        // Channel and device ID both receive the Android ID, and the other ID receives
        // ChannelUtils' locale. Each of these is left unset when its value is empty.
        if (!TextUtils.isEmpty(aid)) {
            requestBuilder.setChannelId(aid);
            requestBuilder.setDeviceId(aid);
        }
        if (!TextUtils.isEmpty(locale)) {
            requestBuilder.setOtherId(locale);
        }
        return requestBuilder.toMap();
    }
}

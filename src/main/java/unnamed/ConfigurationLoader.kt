/*
 * Works out where the app configuration comes from and loads it through the remote file cache. It
 * also loads the IAB vendor list the same way and reads a master configuration from assets,
 * parsing all three with Gson. The constructor fixes the source settings once, and TV devices are
 * forced onto the remote console configuration. The TCF version flag picks the v1 or v2 model
 * classes, file names and URL folder. loadIabVendorList reads the app and SDK configurations
 * through the throwing getters, so both fields must be assigned before it is called.
 */
package unnamed

import android.content.Context

import com.google.gson.Gson

import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.Log

internal class ConfigurationLoader(
    private val remoteFilesHelper: RemoteFileCache,
    private val contextHelper: SdkEnvironment,
    initParameters: DidomiInitializeParameters
) {
    val apiKey: String = initParameters.apiKey
    private val gson = DeserializerRegistry().build()

    // The load methods do not store their results; callers assign these fields
    @JvmField
    var appConfiguration: AppConfiguration? = null
    @JvmField
    var sdkConfiguration: SdkConfiguration? = null
    @JvmField
    var iabVendorList: TcfModel? = null

    /**
     * Set only in init. loadAppConfiguration reads these to choose which request to build.
     */
    var remoteConfigurationUrl: String?
    var disableDidomiRemoteConfig: Boolean?
    var localConfigurationPath: String?
    var usingDidomiUrl = false
    val noticeId: String?

    init {
        // On TV, any app-supplied local path, custom URL or disable flag is dropped after a
        // warning, leaving only the remote branch in loadAppConfiguration.
        if (contextHelper.isTvDevice()) {
            if (initParameters.localConfigurationPath != null || initParameters.remoteConfigurationUrl != null || initParameters.disableDidomiRemoteConfig) {
                Log.w("TV device detected: Only remote console configuration is allowed")
            }
            this.localConfigurationPath = null
            this.remoteConfigurationUrl = null
            this.disableDidomiRemoteConfig = false
        } else {
            // Off TV, a local fallback file is always set, falling back to a default asset name
            // when the app gives none.
            this.localConfigurationPath = initParameters.localConfigurationPath ?: "didomi_config.json"
            this.remoteConfigurationUrl = initParameters.remoteConfigurationUrl
            this.disableDidomiRemoteConfig = initParameters.disableDidomiRemoteConfig
        }
        this.noticeId = if (contextHelper.isTvDevice()) initParameters.tvNoticeId else initParameters.noticeId
    }

    /**
     * Returns the assigned sdkConfiguration when present. Otherwise it parses the bundled master
     * asset into the V1 or V2 class on every call.
     */
    fun loadMasterConfiguration(context: Context, enableTcfV2: Boolean): SdkConfiguration {
        val sdkConfiguration = this.sdkConfiguration
        if (sdkConfiguration == null) {
            return if (enableTcfV2) {
                gson.fromJson(
                    ClassUtils.readAssetFile(context, "didomi_master_config.json"),
                    SdkConfigurationV2::class.java
                )
            } else {
                gson.fromJson(
                    ClassUtils.readAssetFile(context, "didomi_master_config.json"),
                    SdkConfigurationV1::class.java
                )
            }
        }
        return sdkConfiguration
    }

    /**
     * Uses the assigned vendor list or downloads and parses one. It then rewrites every vendor in
     * place, so a cached list is also modified on each call.
     */
    fun loadIabVendorList(enableTcfV2: Boolean): TcfModel {
        var vendorList = iabVendorList
        if (vendorList == null) {
            val tcfVersionFolder = if (enableTcfV2) "v2" else "v1"
            val cacheFileKey = if (enableTcfV2) "didomi_iab_config_v2" else "didomi_iab_config"
            val cacheFileName =
                if (enableTcfV2) "didomi_iab_config_v2.json" else "didomi_iab_config.json"
            // When an updated list is required, there is no bundled fallback file, so a failed
            // download reaches the exception below.
            val isPreloaded = getAppConfiguration().app.vendors.iab.isRequireUpdatedGvl
            // The setting is multiplied by 1000, so a value of 2 gives 2000 ms. A value of 0
            // combined with a required update sets waitCacheEvenIfAlreadyRead.
            val timeoutMs = getAppConfiguration().app.vendors.iab.updateGvlTimeout * 1000
            val vendorsConfig = RemoteFileRequest(
                url = "${contextHelper.sdkUrl}tcf/${tcfVersionFolder}/vendor-list.json",
                useCache = true,
                cacheFileKey = cacheFileKey,
                timeoutInSeconds = 604800,
                localFallbackPath = if (isPreloaded) null else cacheFileName,
                useStaleCacheOnError = false,
                timeoutMs = timeoutMs.toLong(),
                waitCacheEvenIfAlreadyRead = timeoutMs == 0 && isPreloaded
            )
            // A null result is logged and then thrown, so callers must catch the plain Exception.
            val masterConfig = remoteFilesHelper.getContent(vendorsConfig)
                ?: throw Exception("Unable to download the IAB vendors list").also {
                    Log.e("Unable to download the IAB vendors list")
                }

            val downloadedList: TcfModel =
                if (enableTcfV2) {
                    gson.fromJson(
                        masterConfig,
                        IabConfigurationTcfV2::class.java
                    )
                } else {
                    gson.fromJson(
                        masterConfig,
                        IabVendorListV1::class.java
                    )
                }
            vendorList = downloadedList
        }

        val sdkConfig = getSdkConfiguration()
        // The maximum is recomputed from zero each time. For ids "8", "755" and "12" the result is
        // 755. A non-numeric id makes parseInt throw NumberFormatException.
        vendorList.setMaxVendorId(0)
        vendorList.getVendors().values.forEach { value ->
            value.setNamespace("iab")
            value.setPurposeIds(
                ClassUtils.resolvePurposeIds(
                    sdkConfig,
                    value.getPurposeIds()
                )
            )
            value.setLegIntPurposeIds(
                ClassUtils.resolvePurposeIds(
                    sdkConfig,
                    value.getLegIntPurposeIds()
                )
            )
            if (enableTcfV2) {
                value.setFlexiblePurposeIds(
                    ClassUtils.resolvePurposeIds(
                        sdkConfig,
                        value.getFlexiblePurposeIds()
                    )
                )
            }

            if (Integer.parseInt(value.getId()) > vendorList.getMaxVendorId()) {
                vendorList.setMaxVendorId(Integer.parseInt(value.getId()))
            }
        }
        return vendorList
    }

    /**
     * These three getters throw IllegalStateException until a caller assigns the matching field.
     */
    fun getAppConfiguration(): AppConfiguration {
        return appConfiguration ?: throw IllegalStateException("Configuration was not loaded")
    }

    fun getIabVendorList(): TcfModel {
        return iabVendorList ?: throw IllegalStateException("Configuration was not loaded")
    }

    fun getSdkConfiguration(): SdkConfiguration {
        return sdkConfiguration ?: throw IllegalStateException("Configuration was not loaded")
    }

    /**
     * Builds one of three requests, all sharing the same cache key and local fallback. A custom
     * URL wins; otherwise the remote URL is used unless disabled. The result is parsed but not
     * stored.
     */
    fun loadAppConfiguration(): AppConfiguration {
        val existingConfiguration = this.appConfiguration
        if (existingConfiguration == null) {
            usingDidomiUrl = false
            val configRequest = if (remoteConfigurationUrl != null) {
                // Custom remote configuration URL provided by the app
                RemoteFileRequest(
                    remoteConfigurationUrl,
                    true,
                    cacheFileKey = "didomi_config_cache.json",
                    timeoutInSeconds = 3600,
                    localFallbackPath = localConfigurationPath,
                )
            }
            // Didomi remote configuration, targeted by notice id or by app package name
            else if (disableDidomiRemoteConfig == false) {
                // This branch runs only for an explicit false, so a null flag falls through to
                // local-only loading.
                usingDidomiUrl = true
                // A non-blank notice id targets the notice, giving "target_type=notice&target=abc"
                // for "abc". Otherwise the app package name is the target.
                val targetOrTargetType = if (noticeId != null && !StringUtils.isBlank(noticeId)) {
                    "target_type=notice&target=$noticeId"
                } else {
                    "target=${contextHelper.appPackageName}"
                }
                val remoteConfigUrl =
                    "${contextHelper.sdkUrl}$apiKey/didomi_config.json?platform=${contextHelper.getConfig().name}&os=android&version=1.59.1&$targetOrTargetType"

                RemoteFileRequest(
                    remoteConfigUrl,
                    true,
                    cacheFileKey = "didomi_config_cache.json",
                    timeoutInSeconds = 3600,
                    localFallbackPath = localConfigurationPath
                )
            } else {
                // Local configuration only
                RemoteFileRequest(
                    null,
                    false,
                    cacheFileKey = "didomi_config_cache.json",
                    timeoutInSeconds = 3600,
                    localFallbackPath = localConfigurationPath
                )
            }
            // With a null URL and the fetch flag off, the content comes only from the cache or the
            // local fallback path.
            val configString = remoteFilesHelper.getContent(configRequest)

            val appConfiguration: AppConfiguration = gson.fromJson(
                configString,
                AppConfiguration::class.java
            )
            appConfiguration.app.vendors.iab.usingDidomiUrl = usingDidomiUrl
            return appConfiguration
        }

        // An already assigned configuration is returned unchanged except for this flag, which
        // keeps the value from the previous load.
        existingConfiguration.app.vendors.iab.usingDidomiUrl = usingDidomiUrl
        return existingConfiguration
    }

    /**
     * These two checks match versions 1 and 2 exactly, so any other version makes both return
     * false.
     */
    fun isFlagOneEnabled(): Boolean {
        return getAppConfiguration().app.vendors.iab.version == 1
    }

    fun isFlagTwoEnabled(): Boolean {
        return getAppConfiguration().app.vendors.iab.version == 2
    }
}

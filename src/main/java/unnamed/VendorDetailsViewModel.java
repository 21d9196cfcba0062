package unnamed;

/**
 * The TV vendors' view model: the vendors screens' (ConsentViewModel), with which row of the TV
 * list that shows has the focus, and the TV's labels.
 */
public final class VendorDetailsViewModel extends ConsentViewModel {
    /** The row of the list that shows (the vendors, or a vendor's detail) that has or last had the focus. */
    public int focusedPosition;

    public VendorDetailsViewModel(ApiEventsSender apiEventsRepository, ConfigurationLoader configurationRepository, EventSource eventsRepository, TextResolver languagesHelper,
                                  ResourcesHelper resourcesHelper, UserChoicesInfoProvider userChoicesInfoProvider, VendorPurposeResolver vendorRepository) {
        super(apiEventsRepository, configurationRepository, eventsRepository, languagesHelper, resourcesHelper, userChoicesInfoProvider, vendorRepository);
    }

    /** The status of the switch for all vendors when on. */
    public String getBulkActionOnText() {
        return languagesHelper.getText("enabled");
    }

    public String getBulkActionOffText() {
        return languagesHelper.getText("disabled");
    }

    /** The status of a vendor's legitimate-interest checkbox when checked: accepted. */
    public String getEnabledLabel() {
        return languagesHelper.getText("object_to_legitimate_interest_status_on");
    }

    /** Its status when clear: objected. */
    public String getDisabledLabel() {
        return languagesHelper.getText("object_to_legitimate_interest_status_off");
    }
}

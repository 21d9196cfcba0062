package unnamed;

import io.didomi.sdk.h1;

import java.util.List;

/**
 * The names of data processings (purposes or additional ones) in the texts' language, a line each.
 */
public final class DataProcessingListFormatter {
    private DataProcessingListFormatter() {
    }

    public static String format(TextResolver languagesHelper, List<? extends h1> dataProcessings) {
        StringBuilder text = new StringBuilder();
        for (h1 dataProcessing : dataProcessings) {
            text.append(text.length() == 0 ? "" : "\n").append("\u2022 ").append(languagesHelper.getText(PurposeListItemsKt.dataProcessingLabel(dataProcessing)));
        }
        return text.toString();
    }
}

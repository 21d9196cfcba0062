package unnamed;

import io.didomi.sdk.purpose.common.model.PurposeCategory;

/**
 * The case numbers that the switches over an enum use, per enum constant (Kotlin's when over an
 * enum compiles to such a table).
 */
public final class WhenMappings {
    public static final int[] $SwitchMap$io$didomi$sdk$purpose$common$model$PurposeCategory$Type = new int[PurposeCategory.Type.values().length];

    static {
        $SwitchMap$io$didomi$sdk$purpose$common$model$PurposeCategory$Type[PurposeCategory.Type.Purpose.ordinal()] = 1;
        $SwitchMap$io$didomi$sdk$purpose$common$model$PurposeCategory$Type[PurposeCategory.Type.Category.ordinal()] = 2;
        $SwitchMap$io$didomi$sdk$purpose$common$model$PurposeCategory$Type[PurposeCategory.Type.Unknown.ordinal()] = 3;
    }

    private WhenMappings() {
    }
}

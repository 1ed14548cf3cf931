/*
 * Turns account-picker settings into an Intent for the Google Play services account chooser. The
 * settings come either straight from arguments or from an AccountPickerOptions object. Callers
 * fill the options through the nested Builder, whose build() copies its fields into a new options
 * object through the static setters. createIntentFromOptions then reads them back through the
 * static getters and writes each one as an extra. The consent, client-package, hosted-domain,
 * theme, non-clickable, add-account and Play services account options keep fixed values: their
 * setters store false, null or 0 whatever is passed, and their getters return those constants.
 */
package app.accountpicker;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import common.internal.Preconditions2;

/** Helper class to generate AccountPickerIntent */
public final class AccountPickerIntents {

  /** Builds an intent that opens the Google Play services account chooser from the given arguments. */
  @Deprecated
  @NonNull
  public static Intent createIntent(
      @Nullable Account selectedAccount,
      @Nullable ArrayList<Account> allowableAccounts,
      @Nullable String[] allowableAccountTypes,
      boolean alwaysPromptForAccount,
      @Nullable String descriptionOverride,
      @Nullable String authTokenType,
      @Nullable String[] addAccountRequiredFeatures,
      @Nullable Bundle addAccountOptions) {
    Intent intent = new Intent();
    Preconditions2.checkArgument(
        true,
        "We only support hostedDomain filter for account chip styled account picker");
    intent.setAction("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
    // Setting the package limits resolution to components of that one package, and the action
    // selects the chooser screen within it.
    intent.setPackage("com.google.android.gms");

    // Null arguments are still written as extras holding null, so every key below is present in
    // the intent whether or not the caller supplied a value.
    intent.putExtra("allowableAccounts", allowableAccounts);
    // The array goes in as given. In createIntentFromOptions a list of types is first turned into
    // an array, and a null list leaves the key out entirely.
    intent.putExtra("allowableAccountTypes", allowableAccountTypes);
    intent.putExtra("addAccountOptions", addAccountOptions);
    intent.putExtra("selectedAccount", selectedAccount);
    intent.putExtra("alwaysPromptForAccount", alwaysPromptForAccount);
    intent.putExtra("descriptionTextOverride", descriptionOverride);
    intent.putExtra("authTokenType", authTokenType);
    intent.putExtra("addAccountRequiredFeatures", addAccountRequiredFeatures);
    // In this path setGmsCoreAccount is always false, both theme extras are always 0 and the
    // hosted-domain filter is always a null string, whatever the arguments are.
    intent.putExtra("setGmsCoreAccount", false);
    intent.putExtra(
        "overrideTheme",
        0);
    intent.putExtra(
        "overrideCustomTheme",
        0);
    // The cast picks the String overload of putExtra, which a bare null would not choose
    // unambiguously, so the extra is stored as a string-typed null.
    intent.putExtra(
        "hostedDomainFilter",
        (String) null);

    return intent;
  }

  /** Options to create account picker */
  public static class AccountPickerOptions {
    /**
     * The fields are public, but the code reads and writes them through the static accessors
     * below, which take the instance as their first argument. Accessors for the account lists,
     * selected account, description, always-prompt flag and add-account bundle pass values through
     * unchanged.
     */
    @Nullable public ArrayList<Account> allowableAccounts;
    @Nullable public ArrayList<String> allowableAccountTypes;
    @Nullable public Account selectedAccount;
    @Nullable public Bundle addAccountOptions;
    @Nullable public String descriptionTextOverride;
    @Nullable public ConsentConfig consent;
    public boolean alwaysPromptForAccount;
    public boolean consentRequired;
    public boolean showAddAccount;
    public boolean useGmsCoreAccount;
    public boolean setGmsCoreAccount;
    @Nullable public String realClientPackage;
    @Nullable public String hostedDomainFilter;
    public int overrideTheme;
    public boolean selectedAccountIsNotClickable;

    public AccountPickerOptions() {}

    /**
     * The list reference itself is stored, so later changes to the caller's list show through the
     * options object.
     */
    public static void setAllowableAccounts(
        AccountPickerOptions options, @Nullable ArrayList<Account> allowableAccounts) {
      options.allowableAccounts = allowableAccounts;
    }

    @Nullable
    public static ArrayList<Account> getAllowableAccounts(AccountPickerOptions options) {
      return options.allowableAccounts;
    }

    public static void setAllowableAccountTypes(
        AccountPickerOptions options, @Nullable ArrayList<String> allowableAccountTypes) {
      options.allowableAccountTypes = allowableAccountTypes;
    }

    @Nullable
    public static ArrayList<String> getAllowableAccountTypes(AccountPickerOptions options) {
      return options.allowableAccountTypes;
    }

    public static void setSelectedAccount(
        AccountPickerOptions options, @Nullable Account selectedAccount) {
      options.selectedAccount = selectedAccount;
    }

    @Nullable
    public static Account getSelectedAccount(AccountPickerOptions options) {
      return options.selectedAccount;
    }

    @Nullable
    public static String getDescriptionTextOverride(AccountPickerOptions options) {
      return options.descriptionTextOverride;
    }

    public static void setDescriptionTextOverride(
        AccountPickerOptions options, @Nullable String descriptionTextOverride) {
      options.descriptionTextOverride = descriptionTextOverride;
    }

    public static boolean isAlwaysPromptForAccount(AccountPickerOptions options) {
      return options.alwaysPromptForAccount;
    }

    public static void setAlwaysPromptForAccount(
        AccountPickerOptions options, boolean alwaysPromptForAccount) {
      options.alwaysPromptForAccount = alwaysPromptForAccount;
    }

    public static void setConsentRequired(AccountPickerOptions options, boolean value) {
      options.consentRequired = false;
    }

    public static boolean isConsentRequired(AccountPickerOptions options) {
      return false;
    }

    public static void setConsent(AccountPickerOptions options, @Nullable ConsentConfig consent) {
      options.consent = null;
    }

    public static void setRealClientPackage(
        AccountPickerOptions options, @Nullable String realClientPackage) {
      options.realClientPackage = null;
    }

    @Nullable
    public static String getRealClientPackage(AccountPickerOptions options) {
      return null;
    }

    public static void setHostedDomainFilter(AccountPickerOptions options, String hostedDomain) {
      options.hostedDomainFilter = null;
    }

    @Nullable
    public static String getHostedDomainFilter(AccountPickerOptions options) {
      return null;
    }

    public static void setOverrideTheme(AccountPickerOptions options, int theme) {
      options.overrideTheme = 0;
    }

    public static int getOverrideTheme(AccountPickerOptions options) {
      return 0;
    }

    public static void setSelectedAccountIsNotClickable(
        AccountPickerOptions options, boolean selectedAccountIsNotClickable) {
      options.selectedAccountIsNotClickable = false;
    }

    public static boolean isSelectedAccountNotClickable(AccountPickerOptions options) {
      return false;
    }

    public static void setShowAddAccount(AccountPickerOptions options, boolean showAddAccount) {
      options.showAddAccount = false;
    }

    public static boolean isShowAddAccount(AccountPickerOptions options) {
      return false;
    }

    public static void setUseGmsCoreAccount(
        AccountPickerOptions options, boolean useGmsCoreAccount) {
      options.useGmsCoreAccount = false;
    }

    public static boolean isUseGmsCoreAccount(AccountPickerOptions options) {
      return false;
    }

    public static void setSetGmsCoreAccount(
        AccountPickerOptions options, boolean setGmsCoreAccount) {
      options.setGmsCoreAccount = false;
    }

    public static boolean isSetGmsCoreAccount(AccountPickerOptions options) {
      return false;
    }

    public static void setAddAccountOptions(
        AccountPickerOptions options, @Nullable Bundle addAccountOptions) {
      options.addAccountOptions = addAccountOptions;
    }

    @Nullable
    public static Bundle getAddAccountOptions(AccountPickerOptions options) {
      return options.addAccountOptions;
    }

    @Nullable
    public static ConsentConfig getConsent(AccountPickerOptions options) {
      return null;
    }

    /** Builder for {@link AccountPickerOptions}. */
    public static class Builder {
      @Nullable public ArrayList<Account> allowableAccounts;
      @Nullable public ArrayList<String> allowableAccountTypes;
      @Nullable public Account selectedAccount;
      @Nullable public Bundle addAccountOptions;
      @Nullable public String descriptionTextOverride;

      public boolean alwaysPromptForAccount;

      public Builder() {
        this.alwaysPromptForAccount = false;
      }

      @NonNull
      public Builder setAllowableAccounts(@Nullable List<Account> allowableAccounts) {
        // The list is copied into a new ArrayList, so later edits to the caller's list do not
        // reach the builder. Passing null clears any earlier value instead of throwing.
        this.allowableAccounts =
            allowableAccounts == null ? null : new ArrayList<Account>(allowableAccounts);
        return this;
      }

      @NonNull
      public Builder setAllowableAccountTypes(@Nullable List<String> allowableAccountTypes) {
        this.allowableAccountTypes =
            allowableAccountTypes == null ? null : new ArrayList<String>(allowableAccountTypes);
        return this;
      }

      @NonNull
      public Builder setAlwaysPromptForAccount(boolean alwaysPromptForAccount) {
        this.alwaysPromptForAccount = alwaysPromptForAccount;
        return this;
      }

      @NonNull
      public Builder setSelectedAccount(@Nullable Account selectedAccount) {
        this.selectedAccount = selectedAccount;
        return this;
      }

      @NonNull
      public Builder setAddAccountOptions(@Nullable Bundle addAccountOptions) {
        this.addAccountOptions = addAccountOptions;
        return this;
      }

      @NonNull
      public Builder setDescriptionTextOverride(@Nullable String descriptionTextOverride) {
        this.descriptionTextOverride = descriptionTextOverride;
        return this;
      }

      @NonNull
      public AccountPickerOptions build() {
        Preconditions2.checkArgument(
            true,
            "We only support hostedDomain filter for account chip styled account picker");
        Preconditions2.checkArgument(
            true, "Consent is only valid for account chip styled account picker");
        // Each build() makes a fresh options object. Objects built twice from one builder still
        // share the same list and bundle instances, because the setters store references.
        AccountPickerOptions options = new AccountPickerOptions(0);
        AccountPickerOptions.setAllowableAccountTypes(options, allowableAccountTypes);
        AccountPickerOptions.setAllowableAccounts(options, allowableAccounts);
        AccountPickerOptions.setAlwaysPromptForAccount(options, alwaysPromptForAccount);
        AccountPickerOptions.setConsent(options, null);
        AccountPickerOptions.setRealClientPackage(options, null);
        AccountPickerOptions.setAddAccountOptions(options, addAccountOptions);
        AccountPickerOptions.setSelectedAccount(options, selectedAccount);
        AccountPickerOptions.setSetGmsCoreAccount(options, false);
        AccountPickerOptions.setSelectedAccountIsNotClickable(options, false);
        AccountPickerOptions.setHostedDomainFilter(options, null);

        AccountPickerOptions.setOverrideTheme(options,
            0);
        AccountPickerOptions.setDescriptionTextOverride(options, descriptionTextOverride);
        AccountPickerOptions.setConsentRequired(options, false);

        AccountPickerOptions.setShowAddAccount(options, false);
        AccountPickerOptions.setUseGmsCoreAccount(options, false);

        return options;
      }
    }

    /**
     * Does the same as the no-argument constructor, since the int is never read; build() creates
     * its options through this one.
     */
    public AccountPickerOptions(int i) {}
  }

  /** Builds an intent that opens the Google Play services account chooser from the given options. */
  @NonNull
  public static Intent createIntentFromOptions(@NonNull AccountPickerOptions options) {
    Intent intent = new Intent();
    // The value is read once, before the intent is filled, and through the current accessor it is
    // always false.
    boolean setGmsCoreAccount = AccountPickerOptions.isSetGmsCoreAccount(options);
    Preconditions2.checkArgument(
        true,
        "We only support hostedDomain filter for account chip styled account picker");
    Preconditions2.checkArgument(
        true,
        "Consent is only valid for account chip styled account picker");
    Preconditions2.checkArgument(
        true,
        "Making the selected account non-clickable is only supported for the theme THEME_DAY_NIGHT_GOOGLE_MATERIAL2");
    intent.setAction("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
    intent.setPackage("com.google.android.gms");
    intent.putExtra("allowableAccounts", AccountPickerOptions.getAllowableAccounts(options));
    // The type list is added only when it is non-null, converted to a String array of the same
    // length; a list of two types becomes a two-element array. With a null list the key is absent
    // rather than present with null.
    if (AccountPickerOptions.getAllowableAccountTypes(options) != null) {
      intent.putExtra(
          "allowableAccountTypes",
          AccountPickerOptions.getAllowableAccountTypes(options).toArray(new String[] {}));
    }
    intent.putExtra("addAccountOptions", AccountPickerOptions.getAddAccountOptions(options));
    intent.putExtra("selectedAccount", AccountPickerOptions.getSelectedAccount(options));
    intent.putExtra(
        "selectedAccountIsNotClickable",
        AccountPickerOptions.isSelectedAccountNotClickable(options));
    intent.putExtra(
        "alwaysPromptForAccount", AccountPickerOptions.isAlwaysPromptForAccount(options));
    intent.putExtra(
        "descriptionTextOverride", AccountPickerOptions.getDescriptionTextOverride(options));
    intent.putExtra("setGmsCoreAccount", setGmsCoreAccount);
    // The client package is written as a typed null directly, without consulting the options
    // getter.
    intent.putExtra("realClientPackage", (String) null);
    // Taken from the options getter, which always returns 0, so this matches the fixed 0 that
    // createIntent sends.
    intent.putExtra("overrideTheme", AccountPickerOptions.getOverrideTheme(options));
    intent.putExtra(
        "overrideCustomTheme",
        0);
    intent.putExtra(
        "hostedDomainFilter",
        (String) null);
    Bundle firstPartyOptionsBundle = new Bundle();
    if (!firstPartyOptionsBundle.isEmpty()) {
      intent.putExtra("first_party_options_bundle", firstPartyOptionsBundle);
    }
    return intent;
  }
}

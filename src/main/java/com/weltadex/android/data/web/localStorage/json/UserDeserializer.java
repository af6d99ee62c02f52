/*
 * Turns the user entry kept in the web page's localStorage into a User for Gson. deserialize
 * returns User.empty() for JSON null. Otherwise parseJsonElement strips the single quotes around
 * the stored string and parses it again as JSON. Each field is then copied into User.Builder, with
 * JSON null becoming "", the balance parsed by fetchBalance and showBalance read as a boolean.
 */
package com.weltadex.android.data.web.localStorage.json;

import com.weltadex.android.data.web.localStorage.model.User;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * Deserializes the player model stored in the web page's localStorage.
 */
public class UserDeserializer implements JsonDeserializer<User> {

    public static final Type TYPE = User.class;

    /**
     * One parser is created per deserializer and reused on every call.
     */
    private final JsonParser mJsonParser;

    public UserDeserializer() {
        mJsonParser = new JsonParser();
    }

    @Override
    public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) {
            return User.empty();
        }

        // The incoming element is a JSON string, not an object, so it is parsed a second time;
        // getAsJsonObject throws IllegalStateException if that result is not an object.
        JsonObject jsonObject = parseJsonElement(json).getAsJsonObject();

        User.Builder builder = new User.Builder();

        // For this key and each one below except countryCode, the key must be present: get returns
        // Java null for a missing key, and calling isJsonNull on it throws NullPointerException. A
        // present JSON null becomes "".
        JsonElement username = jsonObject.get("username");
        builder.setName(username.isJsonNull()? "": username.getAsString());

        JsonElement firstname = jsonObject.get("firstname");
        builder.setFirstName(firstname.isJsonNull()? "": firstname.getAsString());

        JsonElement lastname = jsonObject.get("lastname");
        builder.setLastName(lastname.isJsonNull()? "": lastname.getAsString());

        JsonElement email = jsonObject.get("email");
        builder.setEmail(email.isJsonNull()? "": email.getAsString());

        // A null or unparseable sportBalance yields 0.0 rather than failing the whole user.
        float balanceFloat = fetchBalance(jsonObject.get("sportBalance"));
        builder.setBalance(balanceFloat);

        JsonElement pendingWithdrawals = jsonObject.get("pendingWithdrawals");
        builder.setPendingWithdrawals(pendingWithdrawals.isJsonNull()? "": pendingWithdrawals.getAsString());

        JsonElement advertiser = jsonObject.get("advertiser");
        builder.setAdvertiser(advertiser.isJsonNull()? "": advertiser.getAsString());

        JsonElement cardNumber = jsonObject.get("cardNumber");
        builder.setCardNumber(cardNumber.isJsonNull()? "": cardNumber.getAsString());

        JsonElement countryCode = jsonObject.get("countryCode");
        // Unlike the other keys, countryCode may be missing as well as null; both give "".
        builder.setCountryCode(countryCode == null || countryCode.isJsonNull()? "": countryCode.getAsString());

        JsonElement currencySymbol = jsonObject.get("currencySymbol");
        builder.setCurrencySymbol(currencySymbol.isJsonNull()? "": currencySymbol.getAsString());

        JsonElement currency = jsonObject.get("currency");
        builder.setCurrency(currency.isJsonNull()? "": currency.getAsString());

        JsonElement oddsFormat = jsonObject.get("oddsFormat");
        builder.setOddsFormat(oddsFormat.isJsonNull()? "": oddsFormat.getAsString());

        JsonElement playerCode = jsonObject.get("playerCode");
        builder.setPlayerCode(playerCode.isJsonNull()? "": playerCode.getAsString());

        JsonElement postCode = jsonObject.get("postCode");
        builder.setPostCode(postCode.isJsonNull()? "": postCode.getAsString());

        JsonElement vipLevel = jsonObject.get("vipLevel");
        builder.setVipLevel(vipLevel.isJsonNull()? "": vipLevel.getAsString());

        JsonElement sessionToken = jsonObject.get("sessionToken");
        builder.setSessionToken(sessionToken.isJsonNull()? "": sessionToken.getAsString());

        JsonElement bppToken = jsonObject.get("bppToken");
        builder.setBppToken(bppToken.isJsonNull()? "": bppToken.getAsString());

        JsonElement previousLoginTime = jsonObject.get("previousLoginTime");
        builder.setPreviousLoginTime(previousLoginTime.isJsonNull()? "": previousLoginTime.getAsString());

        JsonElement sessionLimit = jsonObject.get("sessionLimit");
        builder.setSessionLimit(sessionLimit.isJsonNull()? "": sessionLimit.getAsString());

        JsonElement showBalance = jsonObject.get("showBalance");
        // Null gives false; otherwise Gson's getAsBoolean applies, so a JSON true or the string
        // "true" gives true, and any other string gives false.
        builder.setIsBalanceVisible(!showBalance.isJsonNull()  && showBalance.getAsBoolean());

        return builder.create();
    }

    /**
     * The stored value is wrapped in single quotes, so they are removed prior to JSON parsing.
     */
    private JsonElement parseJsonElement(JsonElement jsonElement) {
        String deserializedString = jsonElement.getAsString();
        Timber.d("LOCAL STORAGE USER received");
        // Only the wrapping quotes are removed, so a name like O'Neil reaches the builder intact.
        String modifiedString = deserializedString.trim();
        // Example: " '{"a":1}' " trims to "'{"a":1}'", which passes the check and becomes {"a":1}.
        // A lone "'" is shorter than 2 and is left as it is.
        if (modifiedString.length() >= 2 && modifiedString.startsWith("'") && modifiedString.endsWith("'")) {
            modifiedString = modifiedString.substring(1, modifiedString.length() - 1);
        }
        return mJsonParser.parse(modifiedString);
    }

    /**
     * Example: "12.50" gives 12.5f, and a numeric JSON value gives the same through its string
     * form. "1,000" throws NumberFormatException, which is logged, and the method returns 0.0.
     */
    private float fetchBalance(JsonElement sportBalancate) {

        if (sportBalancate.isJsonNull()) {
            return 0.0F;
        }

        String stringSportBalancate = sportBalancate.getAsString();

        float balanceFloat = 0.0F;

        try {
            balanceFloat = Float.parseFloat(stringSportBalancate);
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        return balanceFloat;
    }

}

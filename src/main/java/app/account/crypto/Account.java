/*
 * Holds one user's id, secret and password as immutable public fields. Equality and hashing use
 * only userId and password, so two accounts that differ only in secret are equal and hash alike,
 * and toString also leaves the secret out.
 */
package app.account.crypto;

public class Account {
    public final String userId;
    public final String secret;
    public final String password;

    private Account() {
        // Backs Account.empty(), which gives all three fields as empty strings rather than null.
        this("", "", "");
    }

    public Account(String userId, String secret) {
        // Accounts built without a password get the literal "none", and equals then compares that
        // value.
        this(userId, secret, "none");
    }

    public Account(String userId, String secret, String password) {
        this.userId = userId;
        this.secret = secret;
        this.password = password;
    }

    public static Account empty() {
        return new Account();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Account account = (Account) o;

        if (userId != null ? !userId.equals(account.userId) : account.userId != null) {
            return false;
        }

        return password != null ? password.equals(account.password) : account.password == null;
    }

    @Override
    public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Account{" +
                "userId='" + userId + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}

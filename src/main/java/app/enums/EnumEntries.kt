package app.enums

/**
 * The enum's constants as a list, in declaration order (the stdlib's `kotlin.enums.EnumEntries` is sealed).
 */
interface EnumEntries<E : Enum<E>> : List<E>

/*
 * Turns JSON into a tree of CRDT states, and merges lists of values under one of several policies
 * picked by an integer kind. buildRoot flattens nested arrays into leaves and matches their count
 * and shape against command strings, group commands, keys and objects. It then builds Steps that
 * hold an ObjectNode, an ArrayNode or a decoder-built Chain, and buildObjectNode sends each object
 * value back through buildRoot, so decoding recurses. parseCommands turns a compact
 * letter-and-digit string into operations, and mergeLists later dispatches on those operations.
 * The companion constants are the shared instances; buildRoot passes TRIM or MAX_ALT as the
 * decoder depending on the key's JSON type, and kind 4 (MAX_ALT) is the only kind whose decoders
 * expect numeric keys.
 */
package crdt

import comparison.ComparableOps
import kotlin.math.pow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import ordering.ValueComparator
import app.result.IllegalInitException

/**
 * The kind value selects the behaviour of every override. mergeLists has a branch for 0, a branch
 * for 1 and a shared branch for everything else; mergeValues treats 1 specially; and the three
 * decode methods treat 4 specially. The companion constants cover kinds 0, 1, 2, 4 and 5.
 */
public class PathQuery(public val kind: Int) : Merger, NodeDecoder {
    /**
     * Merges two lists element by element, or picks one list whole, according to the operation
     * type. Any operation type that the chosen branch does not handle throws IllegalInitException.
     * The zip-based cases stop at the shorter list, so a left list of 3 and a right list of 2 give
     * 2 results.
     */
    override fun mergeLists(
        operation: SizedValue,
        left: List<Deferred>,
        right: List<Deferred>
    ): List<Deferred> {
        when (this.kind) {
            0 -> {
                // This branch combines through combineValues with MIN as the merger, so the
                // MAX-only text and empty rules there are skipped and only the general rules
                // apply.
                val merger = MIN

                when (operation) {
                    is AddOperation -> {
                        // combineValues calls the operation only when both sides are
                        // ComparableValue; pairs with empty or text sides are settled without it.
                        val operator = { a: Deferred, b: Deferred ->
                            combineValues(merger, a, b) { x, y ->
                                operation.operate(x, y)
                            }
                        }
                        return left.zip(right) { a: Deferred, b: Deferred ->
                            operator.invoke(a, b)
                        }
                    }

                    is MulOperation -> {
                        val operator = { a: Deferred, b: Deferred ->
                            combineValues(merger, a, b) { x, y ->
                                operation.operate(x, y)
                            }
                        }
                        return left.zip(right) { a: Deferred, b: Deferred ->
                            operator.invoke(a, b)
                        }
                    }

                    is Min -> {
                        // Whole lists are compared with a ListComparator. Kotlin's minOf returns
                        // left when the comparator reports a tie, and maxOf below does the same.
                        val comparator = ListComparator(ValueComparator(20), 0)
                        return minOf(left, right, comparator)
                    }

                    is Max -> {
                        val comparator = ListComparator(ValueComparator(19), 0)
                        return maxOf(left, right, comparator)
                    }

                    else -> {
                        throw IllegalInitException(0)
                    }
                }
            }

            // In the MAX branch, Min and Max return either left unchanged or a list of EmptyValue
            // with right's length, decided by the lexicographic compareLeftSide.
            1 -> {
                when (operation) {
                    is Min -> {
                        // For Min, left survives only when it sorts strictly before right; an
                        // equal or greater left is replaced by empties.
                        if (compareLeftSide(left, right, ValueComparator(19)) >= 0) {
                            val result =
                                right.map {
                                    EmptyValue
                                }
                            return result
                        }
                        return left
                    }

                    is Max -> {
                        // For Max the test is reversed: left survives only when it sorts strictly
                        // after right.
                        if (compareLeftSide(left, right, ValueComparator(19)) <= 0) {
                            val result =
                                right.map {
                                    EmptyValue
                                }
                            return result
                        }
                        return left
                    }

                    is SizedNumber -> {
                        // Each left element is first shifted by the operation's number through
                        // ComparableOps.combineComparables, but only when both that number and the
                        // element's value are non-null. The value is cast to Comparable, so a
                        // non-comparable value throws ClassCastException. The shifted result is
                        // kept only if it compares strictly greater than the matching right
                        // element.
                        val operator = { a: Deferred, b: Deferred ->
                            var res: Deferred = a
                            if (operation.getNumber() != null && res.value() != null) {
                                val value = res.value()!!
                                val number = operation.getNumber()!!
                                res =
                                    ComparableValue(
                                        ComparableOps.combineComparables(
                                            value as Comparable<*>,
                                            number
                                        )
                                    )
                            }
                            if (ValueComparator(19).compare(res, b) <= 0) {
                                res = EmptyValue
                            }

                            res
                        }
                        val res = left.zip(right) { a: Deferred, b: Deferred ->
                            operator.invoke(a, b)
                        }
                        return res
                    }

                    else -> {
                        throw IllegalInitException(0)
                    }
                }
            }

            else -> {
                // Every kind other than 0 and 1 lands here, including MIN_ALT, MAX_ALT and TRIM.
                // The only difference from branch 0 is MIN_ALT as the merger, and combineValues
                // treats it the same as MIN because it singles out only MAX.
                val merger = MIN_ALT

                when (operation) {
                    is AddOperation -> {
                        val operator = { a: Deferred, b: Deferred ->
                            combineValues(merger, a, b) { x, y ->
                                operation.operate(x, y)
                            }
                        }
                        return left.zip(right) { a: Deferred, b: Deferred ->
                            operator.invoke(a, b)
                        }
                    }

                    is MulOperation -> {
                        val operator = { a: Deferred, b: Deferred ->
                            combineValues(merger, a, b) { x, y ->
                                operation.operate(x, y)
                            }
                        }
                        return left.zip(right) { a: Deferred, b: Deferred ->
                            operator.invoke(a, b)
                        }
                    }

                    is Min -> {
                        val comparator = ListComparator(ValueComparator(20), 0)
                        return minOf(left, right, comparator)
                    }

                    is Max -> {
                        val comparator = ListComparator(ValueComparator(19), 0)
                        return maxOf(left, right, comparator)
                    }

                    else -> {
                        throw IllegalInitException(0)
                    }
                }
            }
        }
    }

    /**
     * The order of the null checks matters. A missing second returns first even when first is also
     * null, so two nulls give null for every kind. Only when first is missing and second is
     * present does kind 1 return null while other kinds return second. When both are present, they
     * go to combine.
     */
    override fun mergeValues(
        first: Deferred?,
        second: Deferred?,
        combine: CollectionAdapter
    ): Any? {
        if (second == null) {
            return first
        }
        if (first == null) {
            // MAX drops a value that only one side has
            return if (this.kind == 1) null else second
        }
        return combine.invoke(first, second)
    }

    /**
     * Builds a CountLimit-bounded node from the body, decoding each value with buildRoot. Kind 4
     * rekeys the map through toNumericKeys, which drops non-numeric keys, casts key to Num? and
     * wraps the result in ItemCache. Every other kind keeps string keys, casts key to String? and
     * returns an ObjectNode. A key of the wrong type for the kind makes the cast throw
     * ClassCastException; buildRoot pairs string keys with TRIM and number keys with MAX_ALT,
     * matching these casts.
     */
    override fun decodeIndexed(
        count: Int,
        key: Any?,
        body: JsonObject
    ): Chain {
        if (this.kind == 4) {
            val destination = body.mapValues { buildRoot(it.value) }
            val map = toNumericKeys(destination)
            return ItemCache(CountLimit(count, key as Num?, map))
        }
        val destination = body.mapValues { buildRoot(it.value) }
        return ObjectNode(
            CountLimit(count, key as String?, destination)
        )
    }

    /**
     * Has the same shape as decodeIndexed but uses UniqueLimit as the bound; buildGroupStep calls
     * it for a "u" command.
     */
    override fun decodeKeyed(
        count: Int,
        key: Any?,
        body: JsonObject
    ): Chain {
        if (this.kind == 4) {
            val destination = body.mapValues { buildRoot(it.value) }
            val map = toNumericKeys(destination)
            return ItemCache(UniqueLimit(count, key as Num?, map))
        }
        val destination = body.mapValues { buildRoot(it.value) }
        return ObjectNode(
            UniqueLimit(count, key as String?, destination)
        )
    }

    /**
     * Single-value form with Windowed and no count; buildGroupStep calls it only for the bare "w"
     * command.
     */
    override fun decodeValue(key: Any?, body: JsonObject): Chain {
        if (this.kind == 4) {
            val destination = body.mapValues { buildRoot(it.value) }
            val map = toNumericKeys(destination)
            return ItemCache(Windowed(key as Num?, map))
        }
        val destination = body.mapValues { buildRoot(it.value) }
        return ObjectNode(Windowed(key as String?, destination))
    }

    /**
     * These are shared instances. combineValues compares the merger against MAX with ==, which is
     * a reference check because PathQuery does not override equals.
     */
    public companion object {
        public val MAX: PathQuery = PathQuery(1)
        public val MAX_ALT: PathQuery = PathQuery(4)
        public val MIN: PathQuery = PathQuery(0)
        public val MIN_ALT: PathQuery = PathQuery(2)
        public val TRIM: PathQuery = PathQuery(5)

        /**
         * Builds a step from a group command: "w" decodes a single value,
         * "u<n>" a keyed group and "x<n>" an indexed group of n entries (1 if n is absent).
         */
        public fun buildGroupStep(
            key: Comparable<*>?,
            commands: List<SizedValue>?,
            command: String,
            body: JsonObject,
            decoder: NodeDecoder
        ): Step {
            // The first character picks the form and the remaining characters are read as the
            // count: "u12" gives a keyed group of 12, and "x" gives an indexed group of 1. An
            // empty command throws NoSuchElementException from first(), and a digit run too long
            // for an Int throws NumberFormatException.
            val chars = command.toList()
            val type = chars.first()
            val digits = chars.drop(1)
            var count = 1
            if (digits.isNotEmpty()) {
                count = digits.joinToString("").toInt()
            }
            // "w" followed by digits is not accepted here: it skips this return, fails the 'u'
            // test, is not 'x', and so throws.
            if (type == 'w' && digits.isEmpty()) {
                return Step(commands, decoder.decodeValue(key, body))
            }
            if (type == 'u') {
                return Step(commands, decoder.decodeKeyed(count, key, body))
            }
            if (type != 'x') {
                throw IllegalArgumentException("invalid group command")
            }
            return Step(commands, decoder.decodeIndexed(count, key, body))
        }

        /**
         * Combines two values; for MAX, text and empty values are settled before the general rules.
         */
        public fun combineValues(
            merger: Merger,
            first: Deferred,
            second: Deferred,
            combine: (Comparable<*>, Comparable<*>) -> Deferred
        ): Deferred {
            // The MAX rules run first and in this order. Of two texts, the greater wins and the
            // smaller yields EmptyValue; equal texts fall through to ComparableOps.select. An
            // empty second then keeps first, and only after that does an empty first yield
            // EmptyValue, so two empties give first.
            if (merger == MAX && first is TextValue && second is TextValue &&
                first.text.compareTo(second.text) > 0
            ) {
                return first
            }
            if (merger == MAX && first is TextValue && second is TextValue &&
                first.text.compareTo(second.text) < 0
            ) {
                return EmptyValue
            }
            if (merger == MAX && second is EmptyValue) {
                return first
            }
            if (merger == MAX && first is EmptyValue) {
                return EmptyValue
            }
            // General rules: two comparables go to combine; an empty side yields the other side; a
            // comparable against text yields the text, and a text against any non-text keeps the
            // text. A first side of any other Deferred kind throws, as does a comparable against a
            // second side that is neither empty nor text.
            if (first is ComparableValue) {
                if (second is ComparableValue) {
                    return combine.invoke(first.comparable, second.comparable)
                }
                if (second is EmptyValue) {
                    return first
                }
                if (second !is TextValue) {
                    throw IllegalInitException(0)
                }
                return second
            }
            if (first is EmptyValue) {
                return second
            }
            if (first !is TextValue) {
                throw IllegalInitException(0)
            }
            if (second is TextValue) {
                // Two texts are reduced by ComparableOps.select, and the result is cast to String.
                return TextValue(ComparableOps.select(first.text, second.text) as String)
            }
            return first
        }

        /**
         * Compares two lists lexicographically: the first pair that differs decides, and if one
         * list runs out first, the shorter one sorts first. With elements that compare equal, [a]
         * against [a, b] gives -1, [a, b] against [a] gives 1, and equal lengths give 0. The
         * reference check returns 0 at once for the same list instance.
         */
        private fun compareLeftSide(
            first: List<Deferred>,
            second: List<Deferred>,
            comparator: ValueComparator
        ): Int {
            var left = first
            var right = second

            if (left === right) {
                return 0
            }
            while (true) {
                if (left.isEmpty()) {
                    if (!right.isEmpty()) {
                        return -1
                    }
                    return 0
                }

                if (right.isEmpty()) {
                    break
                }

                val comp =
                    comparator.compare(left.first(), right.first())
                if (comp != 0) {
                    return comp
                }

                left = left.drop(1)
                right = right.drop(1)
            }
            // Reached only through the break, when right has run out while left still has
            // elements.
            return 1
        }

        /**
         * JSON null, and an array with no leaves such as [] or [[]], become EmptyValue. Otherwise
         * the flattened leaves are matched against the shapes below, in order, so nesting is
         * ignored: [[c], g, k, {}] is read exactly like [c, g, k, {}].
         */
        public fun buildRoot(
            element: JsonElement
        ): CrdtState {
            // This check comes before flattening because JsonNull is also a JsonPrimitive. Without
            // it, null would end up as an ArrayNode holding one EmptyValue.
            if (element is JsonNull) {
                return CrdtState(EmptyValue)
            }
            // countLeaves sizes the list exactly before flattenInto fills it; a non-array element
            // counts as one leaf, itself.
            val leaves = ArrayList<JsonElement>(countLeaves(element))
            flattenInto(leaves, element)
            if (leaves.isEmpty()) {
                return CrdtState(EmptyValue)
            }
            val size = leaves.size
            val asObject: JsonObject
            val program: String
            // Four leaves: a command string, a group command, a key and an object. The key's JSON
            // type picks the decoder: a null or string key decodes with TRIM, a number key with
            // MAX_ALT, and an object key gives EmptyValue. The array case cannot fire here,
            // because the leaves are already flattened.
            if (size == 4 && isCommandArray(leaves.get(0)) &&
                isGroupCommand(leaves.get(1)) && leaves.get(3) is JsonObject
            ) {
                val head = leaves.get(0)
                // head has already passed isCommandArray, so it is a string and parseCommands runs
                // again to get the list.
                val commands =
                    if (head is JsonPrimitive && head.isString) parseCommands(head.content) else null
                program = (leaves.get(1) as JsonPrimitive).content
                val keyElement = leaves.get(2)
                asObject = leaves.get(3) as JsonObject

                return CrdtState(
                    mapJsonValue(
                        keyElement,
                        {
                            ComparableValue(buildGroupStep(null, commands, program, asObject, TRIM))
                        },
                        { key: String ->
                            ComparableValue(buildGroupStep(key, commands, program, asObject, TRIM))
                        },
                        { key: Num ->
                            ComparableValue(buildGroupStep(key, commands, program, asObject, MAX_ALT))
                        },
                        { _: JsonArray ->
                            EmptyValue
                        },
                        { _: JsonObject ->
                            EmptyValue
                        }
                    ) as Deferred
                )
            }
            // Three leaves: the same group form without a command string, so the Step gets null
            // commands. The four-leaf check above runs first.
            if (leaves.size == 3 && isGroupCommand(leaves.get(0)) && leaves.get(2) is JsonObject) {
                program = (leaves.get(0) as JsonPrimitive).content
                val keyElement = leaves.get(1)
                asObject = leaves.get(2) as JsonObject
                return CrdtState(
                    mapJsonValue(
                        keyElement,
                        {
                            ComparableValue(buildGroupStep(null, null, program, asObject, TRIM))
                        },
                        { key: String ->
                            ComparableValue(buildGroupStep(key, null, program, asObject, TRIM))
                        },
                        { key: Num ->
                            ComparableValue(buildGroupStep(key, null, program, asObject, MAX_ALT))
                        },
                        { _: JsonArray ->
                            EmptyValue
                        },
                        { _: JsonObject ->
                            EmptyValue
                        }
                    ) as Deferred
                )
            }
            // A lone object, whether given bare or wrapped in arrays, becomes a plain ObjectNode
            // step with no commands.
            if (leaves.size == 1 && leaves.get(0) is JsonObject) {
                return CrdtState(
                    ComparableValue(
                        Step(
                            null,
                            buildObjectNode(
                                leaves.get(0) as JsonObject
                            )
                        )
                    )
                )
            }
            // A command string followed by one object applies the commands to an ObjectNode.
            if (leaves.size == 2 && isCommandArray(leaves.get(0)) && leaves.get(1) is JsonObject) {
                val head = leaves.get(0)
                val commands =
                    if (head is JsonPrimitive && head.isString) parseCommands(head.content) else null
                asObject = leaves.get(1) as JsonObject
                return CrdtState(
                    ComparableValue(Step(commands, buildObjectNode(asObject)))
                )
            }
            // Any other run of two or more leaves led by a command string becomes an array of the
            // remaining leaves; for example, [c, 1, 2] gives commands c over [1, 2].
            if (leaves.size > 1 && isCommandArray(leaves.get(0))) {
                val head = leaves.get(0)
                val commands =
                    if (head is JsonPrimitive && head.isString) parseCommands(head.content) else null
                return CrdtState(
                    ComparableValue(
                        Step(
                            commands,
                            buildArrayNode(leaves.drop(1))
                        )
                    )
                )
            }
            // Fallback: every leaf goes into the array, including a single primitive, so "a"
            // becomes a one-element ArrayNode holding TextValue("a"). A command string standing
            // alone also lands here, as text.
            return CrdtState(
                ComparableValue(Step(null, buildArrayNode(leaves)))
            )
        }

        /**
         * Maps each element by its JSON type. Unlike buildRoot, this method keeps a nested array
         * as its own Step instead of flattening it. An object becomes an ObjectNode step whose
         * values go through buildRoot. Leaves handed over by buildRoot are never arrays, so the
         * array case arises only for unflattened lists given to this method.
         */
        public fun buildArrayNode(
            list: List<JsonElement>
        ): ArrayNode {
            return ArrayNode(
                list.map { item: JsonElement ->
                    mapJsonValue(
                        item,
                        { EmptyValue },
                        { text: String -> TextValue(text) },
                        { number: Num -> ComparableValue(number) },
                        { array: JsonArray ->
                            ComparableValue(Step(null, buildArrayNode(array)))
                        },
                        { obj: JsonObject ->
                            ComparableValue(Step(null, buildObjectNode(obj)))
                        }
                    ) as Deferred
                }
            )
        }

        public fun buildObjectNode(
            body: JsonObject
        ): ObjectNode {
            // A capacity equal to the body size with load factor 1.0 holds every entry without
            // rehashing. Being a HashMap, it does not keep the JSON key order.
            val destination = HashMap<String, CrdtState>(body.size, 1.0F)

            body.forEach { key: String, value: JsonElement ->
                destination.put(key, buildRoot(value))
            }

            return ObjectNode(Unbounded(destination))
        }

        /**
         * Keeps only the entries whose key is made of digits and dots, keyed by the parsed number.
         */
        public fun toNumericKeys(
            map: Map<String, CrdtState>
        ): HashMap<Num, CrdtState> {
            // A key like "12" becomes NInt(12), "1.5" becomes NFloat(1.5), and
            // "99999999999999999999", which overflows Long, becomes an NFloat. Keys with any other
            // character, such as "-1" or "a", are skipped by the character scan. Keys made only of
            // digits and dots that still fail both parses, such as "1.2.3", are skipped by the
            // continue in the elvis chain.
            val destination = HashMap<Num, CrdtState>(map.size, 1.0F)
            outer@ for (element in map.entries) {
                for (ch in element.key) {
                    if (ch != '.' && !ch.isDigit()) {
                        continue@outer
                    }
                }
                val numericKey: Num =
                    element.key.toLongOrNull()?.let { NInt(it) }
                        ?: element.key.toDoubleOrNull()?.let { NFloat(it) } ?: continue@outer
                destination.put(numericKey, element.value)
            }
            return destination
        }

        public fun isCommandArray(
            element: JsonElement
        ): Boolean {
            // Returns true only for a JSON string that parseCommands accepts. Numbers, null and
            // structures are never commands, and neither is a string containing a letter that
            // parseCommands rejects.
            if (element is JsonPrimitive) {
                if (element.isString) {
                    if (parseCommands(element.content) != null) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * A group command is "w", or "u" or "x" followed only by digits.
         */
        public fun isGroupCommand(
            element: JsonElement
        ): Boolean {
            // A bare "u" or "x" passes, and buildGroupStep then reads its count as 1; "w" followed
            // by digits fails the prefix test below.
            if (element !is JsonPrimitive || !element.isString) {
                return false
            }
            val command = element.content
            if (command.isEmpty()) {
                return false
            }
            if (command == "w") {
                return true
            }
            if (command.first() != 'u' && command.first() != 'x') {
                return false
            }
            for (ch in command.drop(1)) {
                if (!ch.isDigit()) {
                    return false
                }
            }
            return true
        }

        /**
         * Counts the non-array elements of a possibly nested array.
         */
        public fun countLeaves(element: JsonElement): Int {
            // For example, [1, [2, 3], []] counts 3, and an empty array counts 0, which buildRoot
            // turns into EmptyValue.
            if (element is JsonArray) {
                var count = 0
                for (item in element) {
                    count += countLeaves(item)
                }
                return count
            }
            return 1
        }

        public fun flattenInto(
            list: MutableList<JsonElement>,
            element: JsonElement
        ) {
            // Walks depth-first and left to right, so leaf order matches the order in which
            // countLeaves counted them. buildRoot relies on that position to find the command, key
            // and object.
            if (element is JsonArray) {
                for (item in element) {
                    flattenInto(list, item)
                }
            } else {
                list.add(element)
            }
        }

        /**
         * Dispatches on JSON type to exactly one callback and returns its result untyped; the
         * callers in this file cast it to Deferred.
         */
        public fun mapJsonValue(
            element: JsonElement,
            onNull: Function0<Any?>,
            onString: Function1<String, Any?>,
            onNumber: Function1<Num, Any?>,
            onArray: Function1<JsonArray, Any?>,
            onObject: Function1<JsonObject, Any?>
        ): Any? {
            if (element is JsonNull) {
                return onNull.invoke()
            }
            if (element is JsonObject) {
                return onObject.invoke(element)
            }
            if (element is JsonArray) {
                return onArray.invoke(element)
            }
            if (element is JsonPrimitive) {
                if (element.isString) {
                    return onString.invoke(element.content)
                } else {
                    val s = element.content
                    val number: Num = s.toLongOrNull()?.let { NInt(it) } ?: NFloat(s.toDouble())
                    return onNumber.invoke(number)
                }
            }
            throw IllegalInitException(0)
        }

        /**
         * Parses a compact command string into operations. "b" starts a numeric argument for the
         * next operation and a digit right after an operation is passed to its withN.
         * Returns null for an unknown command or when nothing was parsed.
         */
        public fun parseCommands(
            s: String
        ): ArrayList<SizedValue>? {
            // Walks the string once, keeping state across characters. expectsSize is set after an
            // operation letter, so that one following digit becomes that operation's size.
            // readingNumber is set by 'b', so that following digits and one dot build number.
            // number is attached to the next operation and then cleared.
            val commands = ArrayList<SizedValue>(s.length)
            var expectsSize = false
            var number: Num? = null
            var readingNumber = false
            var digitCount = 0

            for (ch in s) {
                // The size digit takes priority over number reading, and only one digit is taken.
                // After a letter that added an operation, a following 3 passes 3 to withN, but a
                // second digit is neither a size nor part of a number, so it reaches the letter
                // branch and makes the whole parse return null.
                if (ch.isDigit() && expectsSize) {
                    commands.add(commands.removeLast().withN(ch.digitToInt()))
                    expectsSize = false
                } else if (ch == '.' && number is NInt) {
                    number = NFloat(number.value.toDouble())
                    digitCount = 0
                } else if (ch.isDigit() && readingNumber) {
                    if (number is NInt) {
                        number = NInt(number.value * 10 + ch.digitToInt())
                    } else if (number is NFloat) {
                        // Trace of "b1.25": 1 gives NInt(1); the dot gives NFloat(1.0) with
                        // digitCount 0; 2 adds 2/10 for 1.2 with digitCount 1; and 5 adds 5/100
                        // for 1.25.
                        number = NFloat(ch.digitToInt() / 10.0.pow(digitCount + 1) + number.value)
                    } else {
                        if (number != null) {
                            throw IllegalInitException(0)
                        }
                        // This is the first digit after 'b'; a non-null number of any other Num
                        // type throws just above.
                        number = NInt(ch.digitToInt().toLong())
                    }
                    digitCount++
                } else {
                    // Any other character is treated as a letter. expectsSize is set now so that a
                    // digit right after an operation is read as its size; 'b' clears it again and
                    // starts a fresh number.
                    expectsSize = true
                    if (ch == 'b') {
                        readingNumber = true
                        number = null
                        expectsSize = false
                        digitCount = 0
                    } else {
                        // Known letters get a kind number; any other character, including a stray
                        // digit or dot, gets 0 and makes the whole string invalid.
                        val operatorKind = when (ch) {
                            'p' -> 1
                            'm' -> 2
                            'n' -> 4
                            'v' -> 3
                            else -> 0
                        }
                        // The kind number is mapped through OperatorTable.cases to the case that
                        // picks the operation, and -1 rejects the string. Only cases 1 to 4 add an
                        // operation. Add and Mul carry the number read after 'b', or null if there
                        // was none.
                        val operatorCase =
                            if (operatorKind == 0) -1 else OperatorTable.cases[ai.belmetor.bug.s_2.e(operatorKind)]
                        if (operatorCase == -1) {
                            return null
                        }
                        when (operatorCase) {
                            1 -> commands.add(AddOperation(0, number, 1))
                            2 -> commands.add(MulOperation(1, number))
                            3 -> commands.add(Min(1))
                            4 -> commands.add(Max(1))
                        }
                        // The number is spent by this letter whether or not the letter used it, so
                        // each 'b' number applies only to the next letter.
                        readingNumber = false
                        number = null
                    }
                }
            }
            // A string that adds no operation, such as "b12", returns null, so isCommandArray
            // rejects it.
            if (!commands.isEmpty()) {
                return commands
            }
            return null
        }
    }
}

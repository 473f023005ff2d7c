/*
 * Robolectric tests of ItemProvider's shared and per-instance items, ParcelableItem's parcel round
 * trip, the empty proto message, ByteArrayStreamReader filling a shared array, and ParamEncoding
 * being visible to reflection.
 */
package com.android.launcher3

import android.content.Intent
import android.os.Parcel
import android.os.Process
import java.io.ByteArrayInputStream
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemsAndDataTest {
    @Test
    fun providerMemoizesItsOwnItem() {
        val shared = ItemProvider.INSTANCE.get()
        assertSame(shared, ItemProvider.INSTANCE.get())
        val own = ItemProvider()
        // Each instance keeps its own item, distinct from the shared INSTANCE's.
        assertSame(own.get(), own.get())
        assertNotSame(shared, own.get())
    }

    @Test
    fun parcelableItemRoundTrips() {
        val intent = Intent("open").setPackage("com.example.mail")
        val item = ParcelableItem(2, 1, intent).apply { id = 9; title = "Mail" }
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = ParcelableItem.CREATOR.createFromParcel(parcel)
        assertEquals(listOf<Any?>(9L, "Mail", Process.myUserHandle(), 2, 1),
            listOf(copy.id, copy.title, copy.user, copy.variant, copy.intentType))
        assertEquals("com.example.mail", copy.intent.`package`)
        // With intentType 0 the item keeps no intent, though one was given.
        assertNull(ParcelableItem(2, 0, intent).intent)
    }

    @Test
    fun builderBuildsTheDefaultMessage() {
        val message = ProtoMessageBuilder().build()
        assertEquals(ProtoMessage.getDefaultInstance(), message)
        assertEquals(message, message.parserForType.parseFrom(message.toByteArray()))
    }

    @Test
    fun streamReaderFillsTheSharedArray() {
        val bytes = ByteArray(4)
        // A one-element array lets the test see the write position that the reader advances.
        val cursor = intArrayOf(0)
        val reader = ByteArrayStreamReader(Session(), bytes, cursor)
        var closed = 0
        // Each stream hands out one byte per call, as network and buffered streams may.
        fun stream(vararg data: Byte) = object : ByteArrayInputStream(data) {
            // Capping each read at one byte forces the reader to loop until length bytes arrive.
            override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, minOf(len, 1))
            override fun close() { closed++ }
        }
        reader.read(stream(1, 2), 2)
        reader.read(stream(3), 1)
        assertArrayEquals(byteArrayOf(1, 2, 3, 0), bytes)
        // Bytes 1, 2 and 3 land at indexes 0 to 2, so the cursor is 3 and the last byte stays 0.
        assertEquals(3, cursor[0])
        // Two more bytes from index 3 would overrun the 4-byte array.
        assertThrows(IndexOutOfBoundsException::class.java) { reader.read(stream(4, 5), 2) }
        // Three streams were read, so each is closed, even the one that failed.
        assertEquals(3, closed)
    }

    @Suppress("UNUSED_PARAMETER")
    fun send(@ParamEncoding payload: ByteArray, @ParamEncoding(encoding = "utf-8") text: String) {}

    @Test
    fun paramEncodingIsReadableAtRunTime() {
        val method = javaClass.getMethod("send", ByteArray::class.java, String::class.java)
        val encodings = method.parameterAnnotations.map { (it.single() as ParamEncoding).encoding }
        assertEquals(listOf("binary", "utf-8"), encodings)
    }
}

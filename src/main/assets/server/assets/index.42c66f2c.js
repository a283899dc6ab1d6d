// Upload page served by the TV. ?type=1 takes wallpapers (pictures and videos), ?type=2 album
// photos. Without JavaScript the form posts to /uploadFile by itself.
(function () {
    var type = new URLSearchParams(location.search).get('type');
    var input = document.getElementById('file');
    if (type === '2') {
        document.getElementById('heading').textContent = 'Upload photos to the TV album';
        document.getElementById('hint').textContent = 'Choose one or more pictures and press Upload.';
        input.accept = 'image/*';
    } else {
        document.getElementById('heading').textContent = 'Upload wallpapers to your TV';
    }
    var form = document.getElementById('upload-form');
    var status = document.getElementById('status');
    if (!window.fetch || !window.FormData) {
        return;
    }
    form.addEventListener('submit', function (event) {
        event.preventDefault();
        var button = form.querySelector('button');
        button.disabled = true;
        status.textContent = 'Uploading...';
        fetch('/uploadFile', {method: 'POST', body: new FormData(form)})
            .then(function (response) { return response.text(); })
            .then(function (text) {
                status.textContent = text === 'OK' ? 'Uploaded. It shows on the TV now.' : 'Upload failed.';
                if (text === 'OK') {
                    form.reset();
                }
            })
            .catch(function () { status.textContent = 'Upload failed. Is the TV page still open?'; })
            .then(function () { button.disabled = false; });
    });
})();
